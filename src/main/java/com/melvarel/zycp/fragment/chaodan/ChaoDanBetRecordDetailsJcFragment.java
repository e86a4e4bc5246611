/*
 * Shows the details of one bet order, identified by the "orderCode" argument, and lets the user
 * expand its sections, pay for it or share it. initViews takes a details object passed in the
 * arguments, or fetches one through one of two requests chosen by the jump-source tag; fillDetails
 * then fills the views, updateVisibility picks which collapsible sections appear, and
 * loadDiscountInfo recomputes the payable amount. The ticket and bonus-optimization lists load on
 * their first expand, and the ticket list pages through a tap-to-load footer. While the order
 * still awaits payment, the shared CountdownManager singleton rewrites the pay button text every
 * tick; destroy and exit stop it.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.OptimizDetailsAdapter;
import com.melvarel.zycp.adapter.OutTickedDetailsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOptimizMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.BetRecordDetailsJcLayoutBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.fragment.dialog.KingPayTypeDialog;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.ShareHelper;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 足彩(竞彩)
 */
public class ChaoDanBetRecordDetailsJcFragment extends BaseFragment {
	// V
	private TextView        userNameText;//投注人
	private TextView        playTypeText;//彩种
	private TextView        winBonusText;//中奖
	private LinearLayout    payTimeRow;//支付时间行容器
	private TextView        payTimeText;//支付时间内容
	private TextView        ticketStateText;//出票状态
	private LinearLayout    ticketTimeRow;//出票时间行容器
	private TextView        ticketTimeText;//出票时间内容
	private LinearLayout    betContentBody;//投注内容体容器
	private LinearLayout    betContentContainer;//投注内容容器
	private LinearLayout    betContentHeader;//投注内容头部
	private TextView        amountLabelText;//实付金额标签
	private TextView        payAmountText;//实付(需支付)金额
	private TextView        bonusText;//我的奖金,显示派奖或者订单状态或者等待派奖
	private LinearLayout    commissionRowTwo;//我的佣金行
	private TextView        commissionText;//我的佣金
	private LinearLayout    commissionRowOne;//专属佣金行
	private TextView        commissionTextTwo;//专属佣金

	private TextView rewardSummaryText;//返佣比例
	private TextView cdPeopleText;//跟单人数
	private TextView detailsLink;
	private LinearLayout ggRow;//gg行容器
	private TextView ggText;//gg
	private TextView noteText;//小提示内容
	private LinearLayout    outTicketHeader;//出票详情头部
	private ImageView       outTicketArrow;//出票详情箭头
	private LinearLayout    outTicketBody;//出票详情体
	private LinearLayout    outTicketSummaryRow;//出票详情概要行容器
	private TextView        totalAmountText;//总笔数
	private TextView        totalMoneyText;//投注金额
	private TextView        outTicketSummaryText;//出票详情: 成功xx元;失败xx元;待出票xx元

	private ListView        outTicketListView;//出票详情列表
	private ProgressBar     outTicketLoading;//出票详情加载
	private TextView        pourCountText;//投注数
	private TextView        creaTimeText;//投注时间
	private TextView        playInfoText;//备注
	private RelativeLayout  helpRow;//算奖按钮
	private RevealButton    payButton;//去支付
	private TextView        orderCodeText;//订单号
	private ImageView       betContentArrow;//投注内容箭头


	private LinearLayout    optimizHeader;//奖金优化头部
	private ProgressBar     optimizLoading;//奖金优化加载进度条
	private ImageView       optimizArrow;//奖金优化箭头
	private LinearLayout    optimizBody;//奖金优化体
	private ListView        optimizListView;//奖金优化列表

	// 方案详情行容器
	private LinearLayout detailsFooterRow;
	// 方案详情箭头
	private ImageView detailsArrow;
	// 方案详情内容
	private LinearLayout detailsContentLayout;
	// 发起人名称
	private TextView fdUserNameText;
	// 订单优惠金额描述文本
	private TextView discountAmountText;
	// 订单优惠金额行容器
	private LinearLayout couponBodyRow;
	// 订单金额描述文本
	private TextView orderAmountText;
	// 优惠金额说明行
	private RelativeLayout couponButtonRow;

	private ImageView discountIcon;//优惠图标
	private ImageView expertFollowIcon;

	// M
	private double            payAmount;
	/**
	 * Discount returned by loadDiscountInfo and subtracted from allMoney; it stays 0 until that
	 * response arrives, so an earlier fillDetails shows the full order amount.
	 */
	private double            discountAmount;
	/**
	 * Its nickName is passed to isGoPay and isChaodanShowContent, which decide payment and content
	 * visibility throughout, so it must be non-null before any fill.
	 */
	private UserInfo          currentUser;
	/**
	 * Order code from the arguments; every request and the pay dialog use it, not the code inside
	 * the details object.
	 */
	private String            orderCodeArg;
	/**
	 * Copied from the details before fillDetails or updateVisibility run, because both compare it
	 * against string codes to choose rows and notes.
	 */
	private String            lotType;
	private KingUserBetRecordDetailsMode    betRecordDetails;
	private KingUserSchemeDetailsOutTickedMode     outTicketDetails;//出票详情mode
	private OutTickedDetailsAdapter        outTicketAdapter;//出票详情Adapter
	private KingUserSchemeDetailsOptimizMode optimizDetails;//奖金优化详情mode
	private OptimizDetailsAdapter optimizAdapter;//奖金优化详情Adapter

	private BetRecordDetailsJcLayoutBinding views;

	/**
	 * True means the next tap on the coupon row shows the discount breakdown; each tap flips it.
	 */
	private boolean           couponVisible      = true;
	private boolean           detailsExpanded    = true;
	private boolean           betContentExpanded = true;
	private boolean           outTicketExpanded  = false;
	private boolean           optimizExpanded  = false;
	/**
	 * Cleared only after a successful ticket response, so a failed first load is retried on the
	 * next expand.
	 */
	private boolean           outTicketFirstLoad = true;
	private boolean           optimizFirstLoad = true;
	/**
	 * Page sent with the ticket request; the footer raises it and a failed request lowers it back,
	 * so a retry asks for the same page.
	 */
	private int               pageNumber         = 1;//请求页码
	private int               pageSize           = 10;//每页加载条目数
	/**
	 * Created lazily once, the first time more pages exist than the current one.
	 */
	private TextView     loadMoreFooter;

	/**
	 * Accumulates ticket rows across pages; page 1 clears it before new rows are appended.
	 */
	private ArrayList<KingUserSchemeDetailsOutTickedItemMode>       outTicketItems     = new ArrayList<>();
	private ArrayList<KingUserSchemeDetailsOptimizMode.KingUserSchemeDetailsOptimizItemMode> optimizItems  = new ArrayList<>();

	// 跳转来源标记
	private String fromJump;
	/**
	 * The value "yes" asks showPayStateToast to report the pay state after the details load.
	 */
	private String succeedToast;
	/**
	 * Set when the pay dialog opens; onResume uses it to refetch, and it is cleared after the
	 * refetch fills the views.
	 */
	private boolean payJumpPending = false;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("方案详情");
		// The two points-jump tags hide the share icon; other sources show it.
		if ("from_Jifen_jump_jczq".equals(fromJump) || "from_Jifen_jump_jclq".equals(fromJump)) {
			titleBar.rightIcon.setVisibility(View.GONE);
		} else {
			titleBar.rightIcon.setVisibility(View.VISIBLE);
		}
		titleBar.rightIcon.setImageResource(R.drawable.icon_share2);
		titleBar.setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Share does nothing until the details have been loaded.
				if (betRecordDetails != null) {
					shareBet();
				}
			}
		});
		titleBar.secondRightIcon.setVisibility(View.VISIBLE);
		titleBar.secondRightIcon.setImageResource(R.drawable.main2_kefu);
		titleBar.setSecondRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Navigator.openCallCenter(getActivity());
			}
		});
	}

	@Override
	protected void initData() {
		// Assigns the binding that bindEvents reads all of its views from.
		views = bindLayout(R.layout.king_chao_dan_bet_record_details_jc_layout,
		                   BetRecordDetailsJcLayoutBinding.class);
	}

	/**
	 * Copies the bound views into fields and registers this fragment as click listener, so taps
	 * reach handleClick by view id.
	 */
	@Override
	protected void bindEvents() {
		this.userNameText = views.tvBetRecordDetailsUsername;
		this.playTypeText = views.tvBetRecordDetailsContent;
		this.winBonusText = views.tvBetRecordDetailsState;
		this.payTimeRow = views.jiedanTime;
		this.ticketStateText = views.tvBetRecordDetailsOutState;
		this.ticketTimeRow = views.shopTicketTime;
		this.betContentBody = views.userBetRecordDetailsBetIsContent;
		this.betContentContainer = views.betRecordDetailsBetRecordContent;
		this.betContentHeader = views.betContentRoot;
		this.amountLabelText = views.llFaxqSzcJine;
		this.payAmountText = views.tvBetRecordDetailsMoney;
		this.bonusText = views.tvCdFaMyBonus;
		this.commissionRowTwo = views.faYongjinRoot;
		this.commissionText = views.tvCdFaYongjin;
		this.commissionRowOne = views.faTichenRoot1;
		this.commissionTextTwo = views.tvCdFaTichen;
		this.rewardSummaryText = views.tvCdFaYongjinBili;
		this.cdPeopleText = views.tvCdFaRenci;
		this.detailsLink = views.tvCdFaRengouList;
		this.ggRow = views.ggRoot;
		this.ggText = views.lvBetRecordDetailsCg;
		this.noteText = views.tvTishi;

		this.outTicketHeader = views.outTicketRoot;
		this.outTicketLoading = views.progressBar1;
		outTicketSummaryRow = views.llBetRecordDetailsOutTicketTitleText;
		this.totalAmountText = views.lvBetRecordDetailsOutTicketTitleSumGeshu;
		this.totalMoneyText = views.lvBetRecordDetailsOutTicketTitleSumMoney;
		outTicketArrow = views.outTicketTitleArrow;
		outTicketBody = views.userBetRecordDetailsOutTicketTitleIsContent;
		outTicketListView = views.lvBetRecordDetailsOutTicketListview;
		this.outTicketSummaryText = views.lvBetRecordDetailsOutTicketTitlecg;
		this.pourCountText = views.lvBetRecordDetailsSumBet;
		this.creaTimeText = views.lvBetRecordDetailsDate;
		this.playInfoText = views.lvBetRecordDetailsRemark;
		this.helpRow = views.mHelpRoot;
		this.payButton = views.rbFaxqJcXuanhao;
		this.payTimeText = views.lvBetRecordDetailsShopOrders;
		this.ticketTimeText = views.lvBetRecordDetailsShopTicket;
		this.orderCodeText = views.lvBetRecordDetailsNumber;


		this.betContentArrow = views.betContentArrow1;

		//Bonus Optimizer
		this.optimizHeader = views.bonusOptimizLayout.optimizRootLayout;
		this.optimizLoading = views.bonusOptimizLayout.progressBar;
		this.optimizArrow = views.bonusOptimizLayout.arrowImage;
		this.optimizBody = views.bonusOptimizLayout.contentLayout;
		this.optimizListView = views.bonusOptimizLayout.listView;

		//Instigator details
		this.detailsFooterRow = views.faDetailsRoot;
		this.detailsArrow = views.faDetailsArrow;
		this.detailsContentLayout = views.faDetailsContent;
		this.fdUserNameText = views.tvCdFaName;
		this.discountAmountText = views.tvCdYouhiuJine;
		this.couponBodyRow = views.llFaxqDdjeRoot;
		this.orderAmountText = views.tvCdDingdanJine;
		this.couponButtonRow = views.rlFaxqSzcYhj;
		discountIcon = views.ivFaxqHui;
		expertFollowIcon = views.tvCdFaYongjinYw;

		// 点击事件绑定
		this.fdUserNameText.setOnClickListener(this);
		expertFollowIcon.setOnClickListener(this);
		this.detailsLink.setOnClickListener(this);
		this.detailsFooterRow.setOnClickListener(this);
		this.betContentHeader.setOnClickListener(this);
		this.outTicketHeader.setOnClickListener(this);
		this.couponButtonRow.setOnClickListener(this);
		this.payButton.setOnClickListener(this);
		this.helpRow.setOnClickListener(this);
		this.optimizHeader.setOnClickListener(this);

		// 长按事件绑定
		orderCodeText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				CommonUtils.copyToClipboard(getActivity(), "订单号码：" + orderCodeText.getText().toString());
				// Returning false leaves the long click unconsumed after the labelled order code
				// is copied.
				return false;
			}
		});

	}

	@Override
	protected void initViews() {
		// Read before readArguments and the fill, since fillDetails dereferences its nickName.
		currentUser = App.getInstance().getUserInfo();
		readArguments();
		// With no details in the arguments the screen fills asynchronously; otherwise lotType is
		// set first because fillDetails and updateVisibility compare it.
		if (betRecordDetails == null) {
			loadDetailsByFrom();
		} else {
			lotType = betRecordDetails.lotType;
			fillDetails(betRecordDetails);
			loadDiscountInfo(betRecordDetails.orderCode);
			updateVisibility();
		}
	}

	/**
	 * The points-jump tags use fetchOrderStatus, whose callback only fills the views; every other
	 * source uses the request that also refreshes section visibility and the discount.
	 */
	private void loadDetailsByFrom() {
		if ("from_Jifen_jump_jczq".equals(fromJump) || "from_Jifen_jump_jclq".equals(fromJump)) {
			loadDetailsForJump();
		} else {
			loadDetailsFromServer();
		}
	}

	private void readArguments() {
		// The fragment must be created with an arguments bundle, since it is dereferenced without
		// a null check.
		Bundle args = getArguments();
		orderCodeArg = args.getString("orderCode");
		fromJump = args.getString("key_from_jump");
		succeedToast = args.getString("succeedPayToast");
		betRecordDetails = (KingUserBetRecordDetailsMode) args.getSerializable("KingUserBetRecordDetailsMode");
	}

	/**
	 * Out-ticket header shows only when the order needs no payment, its content is viewable and
	 * lotType is "42" or "43". The optimization header needs those same conditions plus the
	 * "from_normal_jump" source and isBounsBet. Both adapters are rebuilt on each call around the
	 * shared item lists.
	 */
	private void updateVisibility() {
		if (betRecordDetails != null) {
			// 出票详情
			if ((betRecordDetails.isGoPay(currentUser.nickName))) {
				outTicketHeader.setVisibility(View.GONE);
				outTicketBody.setVisibility(View.GONE);
			} else if ((betRecordDetails.isChaodanShowContent(currentUser.nickName))) {
				if ((lotType.equals("42") || lotType.equals("43"))) {
					outTicketHeader.setVisibility(View.VISIBLE);
				} else {
					outTicketHeader.setVisibility(View.GONE);
					outTicketBody.setVisibility(View.GONE);
				}
			} else {
				outTicketHeader.setVisibility(View.GONE);
				outTicketBody.setVisibility(View.GONE);
			}

			outTicketAdapter = new OutTickedDetailsAdapter(getActivity(), outTicketItems);

			// The summary row stays hidden until a ticket response has supplied its totals.
			if (outTicketDetails == null) {
				outTicketSummaryRow.setVisibility(View.GONE);
			} else {
				outTicketSummaryRow.setVisibility(View.VISIBLE);
			}

			// 优化详情
			if ((betRecordDetails.isGoPay(currentUser.nickName))) {
				optimizHeader.setVisibility(View.GONE);
				optimizBody.setVisibility(View.GONE);
			} else if ((betRecordDetails.isChaodanShowContent(currentUser.nickName))) {
				if (!lotType.equals("42") && !lotType.equals("43")) {
					optimizHeader.setVisibility(View.GONE);
					optimizBody.setVisibility(View.GONE);
				} else if ("from_normal_jump".equals(fromJump) && betRecordDetails.isBounsBet()) {
					optimizHeader.setVisibility(View.VISIBLE);
				} else {
					optimizHeader.setVisibility(View.GONE);
					optimizBody.setVisibility(View.GONE);
				}

			} else {
				optimizHeader.setVisibility(View.GONE);
				optimizBody.setVisibility(View.GONE);
			}
			optimizAdapter = new OptimizDetailsAdapter(getActivity(), optimizItems);
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cd_fa_name:
				if (betRecordDetails != null) {
					// 专家名称
					ExpertHomeFragment.open(betRecordDetails.fdUserId, betRecordDetails.fdUserName, 2);
				}
				break;
			case R.id.tv_cd_fa_yongjin_yw:
				Navigator.openCopyOrderHelp(getActivity());
				break;
			case R.id.tv_cd_fa_rengou_list:
				Navigator.openOrderShare(getActivity(), orderCodeArg);
				break;
			case R.id.ll_cd_fa_details_root:
				// 方案详情折叠
				if (detailsExpanded) {
					detailsExpanded = false;
					detailsContentLayout.setVisibility(View.GONE);
					detailsArrow.setImageResource(R.drawable.bet_record_details_down);
				} else {
					detailsExpanded = true;
					detailsContentLayout.setVisibility(View.VISIBLE);
					detailsArrow.setImageResource(R.drawable.bet_record_details_up);
				}
				break;
			case R.id.rl_faxq_szc_yhj:
				// 优惠金额说明
				if (discountAmount != 0) {
					if (couponVisible) {
						couponBodyRow.setVisibility(View.VISIBLE);
					} else {
						couponBodyRow.setVisibility(View.GONE);
					}
					couponVisible = !couponVisible;
				}
				break;
			case R.id.ll_bet_record_details_optimiz_root:
				// 奖金优化折叠
				if (optimizExpanded) {
					optimizExpanded = false;
					optimizBody.setVisibility(View.GONE);
					optimizArrow.setImageResource(R.drawable.bet_record_details_down);
				} else {
					optimizExpanded = true;
					optimizBody.setVisibility(View.VISIBLE);
					optimizArrow.setImageResource(R.drawable.bet_record_details_up);
					// The list is fetched only until a load succeeds; later expands reuse what was
					// loaded.
					if (optimizFirstLoad) {loadOptimizList();}
				}
				break;
			case R.id.rb_faxq_jc_xuanhao:
				if (betRecordDetails != null) {
					if (betRecordDetails.isGoPay(currentUser.nickName)) {
						// Marks the pending pay, so onResume refetches the order after the dialog
						// and shows the resulting pay-state toast.
						payJumpPending = true;
						// The amount is passed as Double concatenated to a string, for example
						// 18.0 becomes "18.0".
						KingPayTypeDialog
								.newInstance(getActivity(), payAmount + "", orderCodeArg)
								.show(getChildFragmentManager(), "KingOrderPaySelectPayTypeDialogFragment");
					} else {
						navigateAfterBet();
					}
				}
				break;
			case R.id.ll_bet_record_details_bet_content_root:
				// Collapsing is always allowed; expanding is refused with a toast unless the order
				// is paid and its content is viewable by this user.
				if (betContentExpanded) {//点击投注内容根,折叠
					betContentExpanded = false;
					betContentBody.setVisibility(View.GONE);
					betContentArrow.setImageResource(R.drawable.bet_record_details_down);
				} else {//已折叠,点击展开
					if ((betRecordDetails.isGoPay(currentUser.nickName))) {//支付
						ToastUtil.showToast("暂无权限查看");
					} else if ((betRecordDetails.isChaodanShowContent(currentUser.nickName))) {//可查看方案内容
						betContentExpanded = true;
						betContentBody.setVisibility(View.VISIBLE);
						betContentArrow.setImageResource(R.drawable.bet_record_details_up);
					} else {
						ToastUtil.showToast("暂无权限查看");
					}
				}
				break;
			case R.id.ll_help:
				if (betRecordDetails != null) {
					// 算奖说明
					Navigator.openPrizeCalculator(getActivity(), betRecordDetails.lotType);
				}
				break;
			case R.id.ll_bet_record_details_out_ticket_root:
				if (outTicketExpanded) {
					outTicketExpanded = false;
					outTicketBody.setVisibility(View.GONE);
					outTicketArrow.setImageResource(R.drawable.bet_record_details_down);
				} else {//已折叠,点击展开
					{
						outTicketExpanded = true;
						outTicketBody.setVisibility(View.VISIBLE);
						outTicketSummaryRow.setVisibility(View.VISIBLE);
						outTicketArrow.setImageResource(R.drawable.bet_record_details_up);
						if (outTicketFirstLoad) {
							// outTicketFirstLoad stays true until a page succeeds, so a failed
							// first request is retried on the next expand.
							loadOutTicketList();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Points-jump tags return to the points page with the same tag; otherwise the bet page for
	 * this lotType opens and an event carrying MainActivity_v2's class is posted.
	 */
	private void navigateAfterBet() {
		if ("from_Jifen_jump_jczq".equals(fromJump) || "from_Jifen_jump_jclq".equals(fromJump)) {
			Navigator.openJifenJczqOrJclq(getActivity(), fromJump);
		} else {
			Navigator.openBetFromScore(getActivity(), betRecordDetails.lotType);
			EventPoster.postClassCode2(MainActivity_v2.class);
		}
	}

	/**
	 * Requests one page of ticket rows for pageNumber, with the spinner shown while the request
	 * runs; the footer ignores taps while it is visible, so pages are not requested twice.
	 */
	private void loadOutTicketList() {
		ResultCallback
				callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				if (responseModel.code.equals("0")) {
					outTicketFirstLoad = false;

					outTicketDetails = (KingUserSchemeDetailsOutTickedMode) responseModel.getResultObject();
					ArrayList<KingUserSchemeDetailsOutTickedItemMode> temp = outTicketDetails.schemeList;

					if (pageNumber == 1) {
						outTicketItems.clear();
					}
					outTicketItems.addAll(temp);
					outTicketAdapter.setItems(outTicketItems);

					updateOutTicketSummary();

					// allNumber is compared as the page count: with pageNumber 1 and allNumber "3"
					// the footer is added, and on page 3 it is removed.
					if (pageNumber < Integer.parseInt(responseModel.allNumber)) {
						if (loadMoreFooter == null) {
							loadMoreFooter = new TextView(getActivity());
							loadMoreFooter.setGravity(Gravity.CENTER);
							loadMoreFooter.setPadding(5, 5, 5, 5);
							loadMoreFooter.setText("点击加载更多");
							loadMoreFooter.setTextColor(Color.parseColor("#333333"));
							loadMoreFooter.setTextSize(12);
							loadMoreFooter.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (outTicketLoading.getVisibility() != View.VISIBLE) {
										pageNumber++;
										loadOutTicketList();
									}
								}
							});
							outTicketListView.addFooterView(loadMoreFooter, null, true);
						}
					} else {
						outTicketListView.removeFooterView(loadMoreFooter);
					}

					// The footer is added before setAdapter, because ListView on older platform
					// versions accepts footer views only before an adapter is set.
					outTicketListView.setAdapter(outTicketAdapter);

				} else {
					// Steps back the page the footer advanced, so the next tap requests the same
					// page again.
					if (pageNumber > 1) pageNumber--;
					ToastUtil.showLongToast(responseModel.msg);
				}
			}

			@Override
			public void onFinish() {
				outTicketLoading.setVisibility(View.GONE);
			}

			@Override
			public void onError() {
				if (pageNumber > 1) pageNumber--;
			}
		};

		outTicketLoading.setVisibility(View.VISIBLE);
		RequestApi.fetchOrderPage(orderCodeArg, pageNumber, pageSize, callback);

	}

	/**
	 * Fetches the bonus-optimization rows in a single request and replaces optimizItems with the
	 * response list instead of appending to it.
	 */
	private void loadOptimizList() {
		ResultCallback
				callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				if (responseModel.code.equals("0")) {
					optimizFirstLoad = false;
					optimizDetails = (KingUserSchemeDetailsOptimizMode) responseModel.getResultObject();
					optimizItems =   optimizDetails.schemeList;

					optimizAdapter.setItems(optimizItems);
					optimizListView.setAdapter(optimizAdapter);

				} else {
					ToastUtil.showLongToast(responseModel.msg);
				}
			}

			@Override
			public void onFinish() {
				optimizLoading.setVisibility(View.GONE);
			}

			@Override
			public void onError() {

			}
		};

		optimizLoading.setVisibility(View.VISIBLE);
		RequestApi.fetchOrderDetailByCode(orderCodeArg, "1014", callback);
	}

	/**
	 * Success amount is derived as total minus failed minus pending: totalMoney "100", failMoney
	 * "20", dcpMoney "10" gives "成功70元;失败20元;待出票10元". All three fields must be integer strings for
	 * parseInt.
	 */
	protected void updateOutTicketSummary() {
		if (outTicketDetails != null) {
			totalAmountText.setText(outTicketDetails.allNum);//总笔数
			totalMoneyText.setText(outTicketDetails.totalMoney);//投注金额

			String outSuccess = "成功" + (Integer.parseInt(outTicketDetails.totalMoney) - Integer.parseInt(
					outTicketDetails.failMoney) - Integer.parseInt(outTicketDetails.dcpMoney)) + "元";//成功xx元

			String outFail = "失败" + outTicketDetails.failMoney + "元";//失败xx元

			String outRemain = "待出票" + outTicketDetails.dcpMoney + "元";//待出票xx元

			String outStateDesc = outSuccess + ";" + outFail + ";" + outRemain;//成功xx元;失败xx元;待出票xx元

			outTicketSummaryText.setText(outStateDesc);
		}
	}

	/**
	 * Loads the details and, on code "3001", fills the views, refreshes the section visibility and
	 * starts the discount request.
	 */
	private void loadDetailsFromServer() {
		ResultCallback callback = new
				ResultCallback() {
					@Override
					public void onSuccess(ResponseModel responseModel) {
						if (responseModel.code.equals("3001")) {
							betRecordDetails = (KingUserBetRecordDetailsMode) responseModel.getResultObject();
							lotType = betRecordDetails.lotType;
							fillDetails(betRecordDetails);
							// Cleared only after fillDetails, whose showPayStateToast still sees
							// the pending flag; clearing it stops later resumes from refetching
							// again.
							payJumpPending = false;
							updateVisibility();
							loadDiscountInfo(betRecordDetails.orderCode);
						} else {
							ToastUtil.showLongToast(responseModel.msg);
						}
					}

					@Override
					public void onFinish() {
						dismissLoading();
					}

					@Override
					public void onError() {

					}
				};

		showLoading();
		currentUser = App.getInstance().getUserInfo();
		// The request is sent only for a logged-in user.
		if (currentUser != null) {
			RequestApi.cancelOrderWithTag(currentUser.id, orderCodeArg, "ChaoDanBetRecordDetailsJcFragment", callback);
		}
	}

	/*
	 * 支付状态提示
	 */
	private void showPayStateToast() {
		// Speaks only when the arguments asked for it or a pay dialog was opened, and payState is
		// not blank; "0" gives the unpaid reminder, "1" gives success, any other value is silent.
		if (("yes".equals(succeedToast) || payJumpPending) && !CommonUtils.isBlank(betRecordDetails.payState)) {
			if ("0".equals(betRecordDetails.payState)) {
				ToastUtil.showLongToast("未支付，请尽快支付订单哦！");
			} else if ("1".equals(betRecordDetails.payState)) {
				ToastUtil.showLongToast("支付成功");
			}
		}
	}

	/**
	 * Used for the points-jump sources; its success path fills the views only, leaving section
	 * visibility and the discount as they were.
	 */
	private void loadDetailsForJump() {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				if (responseModel.code.equals("3001")) {
					betRecordDetails = (KingUserBetRecordDetailsMode) responseModel.getResultObject();
					lotType = betRecordDetails.lotType;
					fillDetails(betRecordDetails);

				} else {
					ToastUtil.showLongToast(responseModel.msg);
				}
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}

			@Override
			public void onError() {

			}
		};

		showLoading();
		currentUser = App.getInstance().getUserInfo();
		if (currentUser != null) {

			RequestApi.fetchOrderStatus(currentUser.id, orderCodeArg, callback);
		}
	}

	/**
	 * Writes every field of the details into the views and sets the pay button, the expand state
	 * of the bet content and the lot-specific rows. It calls showPayStateToast last, so the toast
	 * reflects the payState just shown.
	 */
	private void fillDetails(KingUserBetRecordDetailsMode detail) {
		if (detail != null) {
			// An order awaiting payment starts the countdown; otherwise the shared countdown is
			// stopped so no earlier tick rewrites the button.
			if (detail.isGoPay(currentUser.nickName)) {
				payButton.setText("去支付");
				startPayCountdown();
			} else {
				CountdownManager.getInstance().stop();
				payButton.setText("去中奖");
			}
			if ("1".equals(detail.payState)) {
				payTimeText.setText(detail.creaTime);
				payTimeRow.setVisibility(View.VISIBLE);
			} else {
				payTimeRow.setVisibility(View.GONE);
			}

			if ("2".equals(detail.ticketState) && !CommonUtils.isBlank(detail.ticketTime)) {
				ticketTimeRow.setVisibility(View.VISIBLE);
				ticketTimeText.setText(detail.ticketTime);
			} else {
				// 出票时间
				ticketTimeRow.setVisibility(View.GONE);
			}

			// 发起人名称
			fdUserNameText.setText(detail.fdUserName);
			// 跟单人数
			cdPeopleText.setText(detail.cdNum + "人");
			// 返奖比例
			rewardSummaryText.setText("奖金的" + detail.cdTc + "%");
			// orderType "3" shows the first commission row and "4" the second; other values leave
			// both as laid out.
			if ("3".equals(detail.orderType)) {
				commissionRowOne.setVisibility(View.VISIBLE);
				commissionRowTwo.setVisibility(View.GONE);
			}
			else if ("4".equals(detail.orderType)) {
				commissionRowOne.setVisibility(View.GONE);
				commissionRowTwo.setVisibility(View.VISIBLE);
			}

			if (detail.winState.equals("2")) {//已中奖
				if (CommonUtils.isBlank(detail.allCommission)) {//佣金为空直接显示无
					commissionText.setText("无");
					commissionTextTwo.setText("无");
				} else {//佣金不为空
					commissionText.setText(detail.allCommission + "元");
					commissionTextTwo.setText(detail.allCommission + "元");
				}
				//我的奖金
				double myBonus = Double.valueOf(detail.cyUserBonus);
				// A won order with no bonus paid yet, 0 or less, shows "等待派奖" instead of an
				// amount.
				if (myBonus > 0) {
					bonusText.setText(DecimalUtil.format2(myBonus) + "元");
				} else {
					bonusText.setText("等待派奖");//暂时未派奖
				}
			} else {//非已中奖
				commissionText.setText(detail.getCdWinState());
				commissionTextTwo.setText(detail.getCdWinState());
				//我的奖金
				bonusText.setText(detail.getWinState());
			}

			if (detail.isGoPay(currentUser.nickName)) {//未支付
				//投注内容详情
				betContentExpanded = false;
				betContentBody.setVisibility(View.GONE);
				betContentArrow.setImageResource(R.drawable.bet_record_details_down);
				views.rlCdContentJiezhi.setVisibility(View.VISIBLE);
			} else if ((detail.isChaodanShowContent(currentUser.nickName))) {//可查看方案内容
				betContentExpanded = true;
				betContentBody.setVisibility(View.VISIBLE);
				betContentArrow.setImageResource(R.drawable.bet_record_details_up);
				views.rlCdContentJiezhi.setVisibility(View.GONE);
			} else {
				betContentExpanded = false;
				betContentBody.setVisibility(View.GONE);
				betContentArrow.setImageResource(R.drawable.bet_record_details_down);
				views.rlCdContentJiezhi.setVisibility(View.VISIBLE);
			}

			views.tvDetailsLockText.setText(detail.getCdEndTime());//锁单时间

			// 投注人
			userNameText.setText(ValidateUtils.maskString(detail.userName, 2, 0));

			String playTypeInfo = Lottery.getLotteryNameById(detail.lotType) + "-" + detail.getPlayType() + "-" + detail
					.issue +
					"期";
			playTypeText.setText(playTypeInfo);

			orderCodeText.setText(detail.orderCode);
			if (detail.winState.equals("2")) {
				if ("from_Jifen_jump_jczq".equals(fromJump) || "from_Jifen_jump_jclq".equals(fromJump)) {
					winBonusText.setText(detail.bonus + "积分");
				} else {
					winBonusText.setText(DecimalUtil.format2(Double.valueOf(detail.bonus)) + "元");
				}
			} else {//未中奖
				winBonusText.setText(detail.getWinState());
			}
			creaTimeText.setText(detail.creaTime);

			playInfoText.setText(CommonUtils.isBlank(detail.remark) ? "无" : detail.remark);

			if ("from_Jifen_jump_jczq".equals(fromJump) || "from_Jifen_jump_jclq".equals(fromJump)) {
				payAmountText.setText(detail.allMoney + "积分");
			} else {
				// Pay amount is allMoney minus the discount known so far, for example "20" minus 2
				// gives 18; loadDiscountInfo recomputes it once the discount arrives.
				payAmount = Double.valueOf(detail.allMoney) - discountAmount;
				payAmountText.setText(DecimalUtil.format2(payAmount));
			}

			ticketStateText.setText(detail.getTicketOrPayState());
			pourCountText.setText("共" + detail.pours + "注，" + detail.lotmulti + "倍");

			// Cleared first so a refill replaces the bet-content view instead of stacking a second
			// one.
			betContentContainer.removeAllViews();
			betContentContainer.addView(detail.getJcSchemeBetContentView(getActivity()));

			// lotType "41", "42" and "43" show the row; "11" and "19" hide it, and any other code
			// leaves it as it was.
			if (lotType.equals("42") || lotType.equals("43") || lotType.equals("41")) {
				// 竞彩才显示
				ggRow.setVisibility(View.VISIBLE);
				ggText.setText(detail.getLotGG());
			} else if (lotType.equals("11") || lotType.equals("19")) {
				ggRow.setVisibility(View.GONE);
			}
			if (lotType.equals("42") || lotType.equals("43") || lotType.equals("41")) {
				// 竞彩显示小提示
				noteText.setVisibility(View.VISIBLE);
				// The football points-jump tag hides the note even for the lot types that show it.
				if ("from_Jifen_jump_jczq".equals(fromJump)) {
					noteText.setVisibility(View.GONE);
				}
			} else {
				noteText.setVisibility(View.GONE);
			}
			if (lotType.equals("43")) {  noteText.setText(
					"*方案中赔率和盘口为参考数据；实体店9:00后将对应官方即时盘口和赔率出票；官方赔率和盘口变化时，彩果及奖金以出票信息为准");
			} else if (lotType.equals("41")) {
				noteText.setText("*足球单场算奖以官方最终开奖sp值为准");
			} else {
				noteText.setText(
						"*方案中赔率、盘口为提交时赔率、盘口，奖金以实际出票赔率、盘口为准");
			}
			showPayStateToast();
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// After the pay dialog has been opened, the next resume refetches the details one second
		// later. That reloads the pay state and lets showPayStateToast report it once.
		if (payJumpPending) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadDetailsFromServer();
				}
			}, 1000);
		}
	}

	/**
	 * Reads the discount from key "3" of the JSON result. When the key is absent the previous
	 * value is kept, 0 at first, and the label reads as order amount. Otherwise the breakdown rows
	 * are filled, and the pay amount is recomputed either way: allMoney "50" with discount 5 gives
	 * 45.
	 */
	protected void loadDiscountInfo(String orderCode) {
		RequestApi.fetchOrderState(orderCode, new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				if (responseModel.code.equals("3001")) {
					JSONObject data = (JSONObject) responseModel.getResultObject();
					if (data.has("3")) {
						discountAmount = data.optDouble("3");
					}
					if (discountAmount == 0) {
						amountLabelText.setText("订单金额(元)");
						discountIcon.setVisibility(View.GONE);
					} else {
						discountIcon.setVisibility(View.VISIBLE);
						amountLabelText.setText("实付金额(元)");
						orderAmountText.setText("订单金额：￥" + DecimalUtil.format2(Double.valueOf(betRecordDetails.allMoney)));
						discountAmountText.setText("优惠金额：￥" + DecimalUtil.format2(discountAmount));
					}
					payAmount = Double.valueOf(betRecordDetails.allMoney) - discountAmount;
					payAmountText.setText(DecimalUtil.format2(payAmount));
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		});
	}

	private void shareBet() {
		ShareHelper.shareOrderDetail(getActivity(), betRecordDetails);
	}

	/**
	 * Sets the listener before restarting the shared singleton, so one countdown drives this
	 * button at a time. It only starts when remainTime is a positive number, stepping every 1000.
	 */
	private void startPayCountdown() {
		CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
			@Override
			public void onFinish() {
				EventPoster.postEvent(82, "");
			}

			@Override
			public void onTick(long l) {
				// formatTime gives hours, minutes and seconds in that order; hours are left out
				// when zero, so the button reads like "去支付(还剩05分09秒)".
				String[] time = CountdownManager.getInstance().formatTime(l);
				String day = "";
				String h = time[0];
				String min = time[1];
				String s = time[2];
				if (Integer.valueOf(h) > 0) {
					day = "(还剩" + h + "小时" + min + "分" + s + "秒)";
				} else {day = "(还剩" + min + "分" + s + "秒)";}
				payButton.setText("去支付" + day);
			}
		});
		CountdownManager.getInstance().stop();
		if (betRecordDetails != null && !CommonUtils.isBlank(betRecordDetails.remainTime)) {
			Long remainTime = Long.valueOf(betRecordDetails.remainTime) ;
			if (remainTime > 0) {
				CountdownManager.getInstance().start(remainTime, 1000);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Resets the lazy-load flags and stops the shared countdown, so it no longer ticks into
		// this fragment's button.
		outTicketFirstLoad = true;
		optimizFirstLoad = true;

		CountdownManager.getInstance().stop();
	}

	@Override
	protected void exitActivity() {
		super.exitActivity();
		CountdownManager.getInstance().stop();
	}
}
