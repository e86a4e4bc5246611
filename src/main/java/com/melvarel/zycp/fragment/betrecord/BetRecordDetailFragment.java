/*
 * Shows one transferable bet scheme with its amounts and content, a buy button for other users or
 * a cancel button for the owner, and, for lottery types "42" and "43", a paged list of issued
 * tickets. initViews reads the scheme from the launching intent's extras and binds it directly, or
 * fetches it through RequestApi.cancelOrder and binds it in the callback; both paths rely on the
 * views looked up in bindEvents. Taps go through handleClick, which toggles sections, loads ticket
 * pages on first expansion and opens a confirm dialog whose answer goes to submitTrade. The
 * userInfo and betRecord fields are shared by binding, button logic, trading and sharing, so they
 * must be set before those run.
 */
package com.melvarel.zycp.fragment.betrecord;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.OutTickedDetailsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.PostCommentFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class BetRecordDetailFragment extends BaseFragment {
	private UserInfo userInfo;// 用户信息
	/**
	 * Scheme on screen; it comes from the intent extra or from the detail request and stays null
	 * until one of them supplies it.
	 */
	private KingUserBetRecordDetailsMode betRecord;
	private String orderCode;
	/**
	 * Lottery type code that decides which sections show; first read from the intent, then
	 * overwritten by the scheme's lotType whenever a scheme is bound.
	 */
	private String lotteryType;
	/**
	 * Summary from the latest successful ticket page; while it is null, updateViewsByLotType hides
	 * the summary row.
	 */
	private KingUserSchemeDetailsOutTickedMode outTicketInfo;
	private OutTickedDetailsAdapter outTicketAdapter;
	private RevealButton buyButton;

	private TextView betMoney;
	private TextView winMoney;
	private TextView betContent;

	private TextView orderNumber;
	private TextView createTime;
	private TextView username;
	private TextView outStatus;
	private TextView sumBet;
	private TextView remark;

	private LinearLayout betContentRoot;// 投注内容
	private LinearLayout betContentBody;// 投注内容正文
	private ImageView betContentArrow;// 投注内容箭头
	private LinearLayout betContentContainer;// 内容容器
	private LinearLayout ggRoot;
	private TextView ggText;
	private TextView tipText;

	private LinearLayout outTicketRoot; // 已出票根
	private LinearLayout outTicketTitleRoot; // 已出票根统计根
	private LinearLayout outTicketBody; // 已出票根正文区域
	private TextView outTicketCount;// 已出票根数量统计
	private TextView outTicketMoney;// 已出票根金额统计
	private TextView outTicketTip;// 已出票根提示信息
	private ImageView outTicketArrow;// 已出票根箭头
	private ListView outTicketList;// 已出票根列表
	private TextView loadMoreView;// 加载更多
	private ProgressBar loadingBar;

	private RelativeLayout couponRoot;// 代金券详情根
	private TextView couponAmount;// 代金券金额
	private ImageView discountIcon;// 代金券等图标
	private LinearLayout orderAmountRoot;// 订单金额信息
	private TextView orderAmount; // 订单金额
	private TextView transferAmount;// 转让金额

	private boolean orderAmountExpanded = true;
	private boolean betContentExpanded = true; // 投注内容展开
	private boolean outTicketExpanded = false; // 已出票根
	/**
	 * Cleared after a ticket page loads with code "0", so later expansions reuse the filled list
	 * instead of requesting again.
	 */
	private boolean outTicketNeedLoad = true;// 已出票根需要加载
	/**
	 * 已出票根分页数据
	 */
	private int page = 1;
	/**
	 * Paging state for ticket requests; page starts at 1, is advanced before a load-more request
	 * and stepped back if that request fails.
	 */
	private int pageSize = 10;
	/**
	 * Tickets from all loaded pages in order; the adapter is given this same list, and loading
	 * page 1 clears it before appending.
	 */
	private ArrayList<KingUserSchemeDetailsOutTickedItemMode> outTickets = new ArrayList<KingUserSchemeDetailsOutTickedItemMode>();

	/**
	 * 跟据彩种调整界面
	 */
	private void updateViewsByLotType() {
		// 按彩种重设已出票根区域
		if (lotteryType.equals("42") || lotteryType.equals("43")) {
			// Only types "42" and "43" have an issued-ticket section; for every other type both
			// the section and its body are hidden.
			outTicketRoot.setVisibility(View.VISIBLE);
		} else {
			outTicketRoot.setVisibility(View.GONE);
			outTicketBody.setVisibility(View.GONE);
		}

		// outTicketAdapter 已出票根列表的适配器
		outTicketAdapter = new OutTickedDetailsAdapter(getActivity(), this.outTickets);
		if (outTicketInfo == null) {
			outTicketTitleRoot.setVisibility(View.GONE);
		} else {
			outTicketTitleRoot.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.rl_faxq_szc_yhj:
			// The flag is read before it flips: the first tap (flag true) makes the amounts
			// VISIBLE and sets it false, the next tap hides them and sets it true again.
			if (orderAmountExpanded) {
				orderAmountRoot.setVisibility(View.VISIBLE);
			} else {
				orderAmountRoot.setVisibility(View.GONE);
			}
			orderAmountExpanded = !orderAmountExpanded;
			break;
		case R.id.ll_bet_record_details_bet_content_root:
			if (betContentExpanded) {
				betContentExpanded = false;
				betContentBody.setVisibility(View.GONE);
				betContentArrow.setImageResource(R.drawable.bet_record_details_down);
			} else {
				betContentExpanded = true;
				betContentBody.setVisibility(View.VISIBLE);
				betContentArrow.setImageResource(R.drawable.bet_record_details_up);
			}
			break;
		case R.id.ll_bet_record_details_out_ticket_root:// 已出票根
			if (outTicketExpanded) {
				outTicketExpanded = false;
				outTicketBody.setVisibility(View.GONE);
				outTicketArrow.setImageResource(R.drawable.bet_record_details_down);
			} else {
				outTicketExpanded = true;
				outTicketBody.setVisibility(View.VISIBLE);
				// The summary header is shown on expansion even if no ticket page has loaded yet.
				outTicketTitleRoot.setVisibility(View.VISIBLE);
				outTicketArrow.setImageResource(R.drawable.bet_record_details_up);
				// The first expansion requests the current page; after a successful load, later
				// expansions only reveal the existing list.
				if (outTicketNeedLoad) {
					loadOutTickets();
				}
			}
			break;

		case R.id.rb_faxq_jc_xuanhao:
			// Ignored until a scheme is bound; the action follows the same owner and status rules
			// that set the button label in updateBuyButton, so a tap matches what the button says.
			if (betRecord != null) {
				// 是自已的方案
				if (userInfo.nickName.equals(betRecord.userName)) {
					if ("0".equals(betRecord.transferStatus)) {
						showConfirmDialog("jydt_cancel_request");
					}
				} else {
					if ("0".equals(betRecord.transferStatus)) {
						showConfirmDialog("jydt_buy_request");
					}
				}
			}
			break;

		}
	}

	/**
	 * Wraps the chosen action in a single-button dialog whose button submits the trade and closes
	 * the dialog; any action other than the cancel string is submitted as a purchase.
	 */
	private void showConfirmDialog(final String action) {
		final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if ("jydt_cancel_request".equals(action)) {
					submitTrade("jydt_cancel_request");
				} else {
					submitTrade("jydt_buy_request");
				}
				dialog.dismiss();
			}
		};
		String content = "";
		if ("jydt_cancel_request".equals(action)) {
			content = "您确定要下架您的方案吗？";
		} else {
			content = "您确定要购买此方案吗？";
		}
		DialogUtil.showSingleButtonDialog(getActivity(), "提示", content, onClickListener);
	}

	// 加载已出票根数据
	private void loadOutTickets() {
		ResultCallback callback = new ResultCallback() {
			public void onSuccess(ResponseModel rm) {
				// Only code "0" counts as success for ticket pages; other codes roll back the page
				// counter and show the server message.
				if (rm.code.equals("0")) {
					outTicketNeedLoad = false;
					outTicketInfo = (KingUserSchemeDetailsOutTickedMode) rm.getResultObject();
					ArrayList<KingUserSchemeDetailsOutTickedItemMode> tickets = outTicketInfo.schemeList;

					// Page 1 replaces the list so a reload does not duplicate tickets; later pages
					// append.
					if (page == 1) {
						outTickets.clear();
					}

					outTickets.addAll(tickets);

					outTicketAdapter.setItems(outTickets);
					// 更新已出票根统计
					updateOutTicketSummary();

					// allNumber is compared with the current page as a page count: with allNumber
					// "3", pages 1 and 2 keep a load-more footer and page 3 removes it.
					if (page < Integer.parseInt(rm.allNumber)) {
						// The footer is built and attached once; later pages that still have more
						// reuse it.
						if (loadMoreView == null) {
							loadMoreView = new TextView(getActivity());
							loadMoreView.setGravity(Gravity.CENTER);
							loadMoreView.setPadding(5, 5, 5, 5);
							loadMoreView.setText("点击加载更多");
							loadMoreView.setTextColor(Color.parseColor("#333333"));
							loadMoreView.setTextSize(12);
							loadMoreView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 加载请求需要的数据
									if (loadingBar.getVisibility() != View.VISIBLE) {
										page++;
										loadOutTickets();
									}
								}
							});
							outTicketList.addFooterView(loadMoreView, null, true);
						}
					} else {
						outTicketList.removeFooterView(loadMoreView);
					}
					// The adapter is set again after each footer change.
					outTicketList.setAdapter(outTicketAdapter);
				} else {
					// Undoes the increment made by the load-more tap so the same page is asked for
					// next time; page 1 is never decremented.
					if (page > 1) page--;
					ToastUtil.showLongToast(rm.msg);
				}
			};

			public void onFinish() {
				// Runs after every outcome, which re-enables the load-more tap.
				loadingBar.setVisibility(View.GONE);
			};

			@Override
			public void onError() {
				if (page > 1) page--;
			}
		};
		// Shown before the request so the load-more guard sees a request in flight.
		loadingBar.setVisibility(View.VISIBLE);
		RequestApi.fetchOrderPage(orderCode, page, pageSize, callback);
	};

	/**
	 * 更新已出票根统计
	 */
	protected void updateOutTicketSummary() {
		// totalMoney, failMoney and dcpMoney must be whole-number strings; Integer.parseInt throws
		// on anything else, such as "10.5".
		if (outTicketInfo != null) {
			outTicketCount.setText(outTicketInfo.allNum);
			outTicketMoney.setText(outTicketInfo.totalMoney);
			int total = Integer.parseInt(outTicketInfo.totalMoney);
			int fail = Integer.parseInt(outTicketInfo.failMoney);
			int waiting = Integer.parseInt(outTicketInfo.dcpMoney);
			// Successful amount is what remains after failed and waiting amounts: total 100, fail
			// 20, waiting 30 gives 50.
			int win = total - fail - waiting;
			String content = "成功" + win + "元;失败" + outTicketInfo.failMoney + "元;待出票" + outTicketInfo.dcpMoney + "元";
			outTicketTip.setText(content);
		}
	}

	/**
	 * 初始化投注记录详情
	 */
	private void initBetRecordDetails() {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}

			public void onSuccess(ResponseModel rm) {
				// Detail success is code "3001"; the scheme and lottery type are replaced, bound,
				// and the sections rearranged for the new type.
				if (rm.code.equals("3001")) {
					betRecord = (KingUserBetRecordDetailsMode) rm.getResultObject();
					lotteryType = betRecord.lotType;
					bindBetRecord(betRecord);
					updateViewsByLotType();
				} else {
					ToastUtil.showLongToast(rm.msg);
				}
			}
		};
		// Without a logged-in user the loading indicator is dismissed and no request is made, so
		// the page stays unbound.
		showLoading();
		// Set here because binding and the buy button compare its nickname with the scheme owner.
		userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			RequestApi.cancelOrder(userInfo.id, orderCode, callback);
		} else {
			dismissLoading();
		}
	}

	/**
	 * 绑定投注记录详情
	 */
	private void bindBetRecord(KingUserBetRecordDetailsMode details) {
		if (details != null) {
			// Reads the betRecord and userInfo fields rather than the argument, so both must be
			// set before this call; both callers do so.
			updateBuyButton();
			username.setText(ValidateUtils.maskString(details.userName, 2, 0));
			/* 玩法 */
			String content = Lottery.getLotteryNameById(details.lotType) + "-" + details.getPlayType() + "-" + details.issue + "期";
			betContent.setText(content);
			/* 转让金额 */
			double final_allmoney = Double.valueOf(details.transferMoney);
			betMoney.setText(DecimalUtil.format2(final_allmoney));

			orderAmount.setText("订单金额：" + "￥" + DecimalUtil.format2(Double.valueOf(details.allMoney)));// 订单金额
			transferAmount.setText("转让金额：" + "￥" + DecimalUtil.format2(Double.valueOf(details.transferMoney)));// 转让金额
			/* 返水 */
			outStatus.setText(details.returnRate + "%");
			/* 最大可中额 */
			winMoney.setText("￥" + DecimalUtil.format2(Double.valueOf(details.maxPrize)));
			/* 发起时间 */
			createTime.setText(details.creaTime);
			/* 项目编号 */
			orderNumber.setText(details.orderCode);
			// 追加备注
			remark.setText(CommonUtils.isBlank(details.remark) ? "无" : details.remark);
			// 份数
			String pours = details.pours;
			sumBet.setText(pours);

			// The container is cleared first, so each call leaves exactly one content view.
			betContentContainer.removeAllViews();
			betContentContainer.addView(details.getJcSchemeBetContentView(getActivity()));

			// Types "42", "43" and "41" show the pass-type text, "11" and "19" hide it, and any
			// other type leaves the row as it was.
			if (lotteryType.equals("42") || lotteryType.equals("43") || lotteryType.equals("41")) {
				ggRoot.setVisibility(View.VISIBLE);
				ggText.setText(details.getLotGG());
			} else {
				if (lotteryType.equals("11") || lotteryType.equals("19")) {
					ggRoot.setVisibility(View.GONE);
				}

			}
			if (lotteryType.equals("42") || lotteryType.equals("43")) {
				tipText.setVisibility(View.VISIBLE);
			} else {
				tipText.setVisibility(View.GONE);
			}
			// Type "43" gets its own odds notice and every other type the general one, though the
			// notice is only visible for "42" and "43".
			if (lotteryType.equals("43")) {
				tipText.setText("*方案中赔率和盘口为参考数据；实体店9:00后将对应官方即时盘口和赔率出票；官方赔率和盘口变化时，彩果及奖金以出票信息为准");
			} else {
				tipText.setText("*方案中赔率、盘口为提交时赔率、盘口，奖金以实际出票赔率、盘口为准");
			}

		}
	}

	private void updateBuyButton() {
		// The button shows only while transferStatus is "0"; the owner, matched by nickname, sees
		// a cancel label and anyone else a buy label.
		if (userInfo.nickName.equals(betRecord.userName)) {
			if ("0".equals(betRecord.transferStatus)) {
				buyButton.setVisibility(View.VISIBLE);
				buyButton.setText("取消转让此方案");
			} else {
				buyButton.setVisibility(View.GONE);
			}
		} else {
			if ("0".equals(betRecord.transferStatus)) {
				buyButton.setVisibility(View.VISIBLE);
				buyButton.setText("立即购买");
			} else {
				buyButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("方案详情");
		titleBar.rightImage.setVisibility(View.VISIBLE);
		titleBar.rightImage.setImageResource(R.drawable.icon_share2);
		// The share icon captures the screen as displayed at tap time.
		titleBar.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_jydt_faxq_jc_layout);
	}

	@Override
	protected void bindEvents() {
		winMoney = (TextView) findView(R.id.lv_bet_record_details_win_money);
		username = (TextView) findView(R.id.lv_bet_record_details_username);
		betContent = (TextView) findView(R.id.lv_bet_record_details_content);
		orderNumber = (TextView) findView(R.id.lv_bet_record_details_number);// 编号
		createTime = (TextView) findView(R.id.lv_bet_record_details_date);// 发起时间
		betMoney = (TextView) findView(R.id.lv_bet_record_details_money);
		outStatus = (TextView) findView(R.id.lv_bet_record_details_out_state);
		betContentRoot = (LinearLayout) findView(R.id.ll_bet_record_details_bet_content_root);// 投注内容
		betContentBody = (LinearLayout) findView(R.id.user_bet_record_details_bet_isContent);// 投注内容正文
		sumBet = (TextView) findView(R.id.lv_bet_record_details_sum_bet);// 投注份数
		betContentContainer = (LinearLayout) findView(R.id.bet_record_details_bet_record_content);// 投注正文
		betContentArrow = (ImageView) findView(R.id.iv_bet_record_details_bet_content_arrow);// 投注箭头
		ggRoot = (LinearLayout) findView(R.id.ll_gg_root);
		ggText = (TextView) findView(R.id.lv_bet_record_details_cg);
		tipText = (TextView) findView(R.id.tv_tishi);

		outTicketRoot = (LinearLayout) findView(R.id.ll_bet_record_details_out_ticket_root);
		loadingBar = (ProgressBar) findView(R.id.progressBar1);
		outTicketTitleRoot = (LinearLayout) findView(R.id.ll_bet_record_details_out_ticket_title_text);// 已出票根
		outTicketCount = (TextView) findView(R.id.lv_bet_record_details_out_ticket_title_sum_geshu);// 已出票根个数
		outTicketMoney = (TextView) findView(R.id.lv_bet_record_details_out_ticket_title_sum_money);// 已出票根金额
		outTicketArrow = (ImageView) findView(R.id.iv_bet_record_details_out_ticket_title_arrow);// 已出票根箭头
		outTicketBody = (LinearLayout) findView(R.id.user_bet_record_details_out_ticket_title_isContent);// 已出票根主体
		outTicketList = (ListView) findView(R.id.lv_bet_record_details_out_ticket_listview);// 已出票根列表
		outTicketTip = (TextView) findView(R.id.lv_bet_record_details_out_ticket_titlecg);// 已出票根统计

		remark = (TextView) findView(R.id.lv_bet_record_details_remark);

		couponRoot = (RelativeLayout) findView(R.id.rl_faxq_szc_yhj);
		couponAmount = (TextView) findView(R.id.ll_faxq_szc_jine);
		discountIcon = (ImageView) findView(R.id.iv_faxq_hui);

		orderAmountRoot = (LinearLayout) findView(R.id.ll_faxq_ddje_root);
		orderAmount = (TextView) findView(R.id.tv_faxq_dingdan_jine);
		transferAmount = (TextView) findView(R.id.tv_faxq_youhiu_jine);

		buyButton = (RevealButton) findView(R.id.rb_faxq_jc_xuanhao);

		betContentRoot.setOnClickListener(this);
		outTicketRoot.setOnClickListener(this);
		couponRoot.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {

		// A scheme passed in the intent is bound at once without a request; otherwise it is
		// fetched.
		readIntentArgs();

		if (betRecord != null) {
			userInfo = App.getInstance().getUserInfo();
			lotteryType = betRecord.lotType;
			bindBetRecord(betRecord);
		} else {
			initBetRecordDetails();
		}
		// Runs immediately with the intent's lottery type; when the scheme is fetched, it runs
		// again after binding with the scheme's type.
		updateViewsByLotType();

	}

	private void readIntentArgs() {
		// Reads the keys orderCode, lotteryType and KingUserBetRecordDetailsMode from the
		// launching activity's extras.
		orderCode = getActivity().getIntent().getExtras().getString("orderCode");
		lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
		betRecord = (KingUserBetRecordDetailsMode) getActivity().getIntent().getExtras().getSerializable("KingUserBetRecordDetailsMode");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 已出票根从新加载
		outTicketNeedLoad = true;
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// Event code 6 with a non-null response payload triggers a full reload of the scheme.
		case 6:
			ResponseModel rm = (ResponseModel) event.payload;
			if (rm != null) {
				initBetRecordDetails();
			}
			break;
		}
	}

	private void share() {
		try {
			// Captures the screen, has ImageUtils scale it to 720x1280 with the limit 20*1024*4,
			// and queues the saved path for the post screen.
			String imagePath = ImageUtils.saveScaledBitmap(ScreenUtil.captureScreen(getActivity()), 720, 1280, 20 * 1024 * 4);

			ImageSelectManager.getInstance().addImage(imagePath);

			// Scheme parameters travel to the post screen as a JSON string; this needs betRecord,
			// and any exception here ends in the catch below.
			JSONObject object = new JSONObject();
			object.putOpt("orderCode", betRecord.orderCode);
			object.putOpt("lotType", betRecord.lotType);
			object.putOpt("buyType", betRecord.buyType);

			String schemeContent = Lottery.getLotteryNameById(betRecord.lotType) + ">方案";
			Bundle b = new Bundle();
			b.putString("pin_dao_type", "");
			b.putString("from", "shareScheme");
			b.putString("schemeShareTitle", "最新<" + schemeContent + "彩友们速来围观，走过路过不要错过，没准一个转身就是500万！");
			b.putString("schemeParam", object.toString());
			Navigator.openFragment(getActivity(), b, PostCommentFragment.class);

		} catch (Exception e) {
			// Any failure in capture, saving, JSON building or navigation ends with this toast.
			ToastUtil.showToast("分享失败，请稍后重试");
		}
	}

	/**
	 * Sends the cancel or purchase request for orderCode as the current user; on code "3001" a
	 * cancel closes the screen with the server message, and a purchase opens the success dialog.
	 */
	private void submitTrade(String action) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				((BaseActivity) getActivity()).dismissLoadingView();
			}

			public void onSuccess(ResponseModel rm) {
				if (rm.code.equals("3001")) { // 交易成功
					if ("jydt_cancel_request".equals(action)) {// 下架成功
						ToastUtil.showLongToast(rm.msg);
						exitActivity();
					} else {
						showPurchaseSuccessDialog();
					}
				} else {// 交易失败
					ToastUtil.showLongToast(rm.msg);
				}
			}

		};
		((BaseActivity) getActivity()).showLoadingView();
		if (userInfo != null) {
			String url = null;
			if ("jydt_cancel_request".equals(action)) {
				url = buildCancelUrl();
			} else {
				url = buildTradeUrl();
			}
			RequestApi.fetchPage(url, callback);
		} else {
			ToastUtil.showToast("未登录！请登录后重试！");
		}
	}

	/**
	 * Path is orderTrade/existOrder/cancel/{orderCode}/{user id}: order "A1" and user "7" give
	 * orderTrade/existOrder/cancel/A1/7.
	 */
	private String buildCancelUrl() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("orderTrade/existOrder/cancel/");
		buffer.append(orderCode + "/");
		buffer.append(userInfo.id);
		return buffer.toString();
	}

	/**
	 * Same shape as the cancel path, with trade in place of cancel.
	 */
	private String buildTradeUrl() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("orderTrade/existOrder/trade/");
		buffer.append(orderCode + "/");
		buffer.append(userInfo.id);
		return buffer.toString();
	}

	/**
	 * Both choices close this screen; "查看详情" also opens the scheme or detail screen for the same
	 * order and lottery type.
	 */
	private void showPurchaseSuccessDialog() {
		DialogInterface.OnClickListener yesClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 跳转到详情页{购买成功}
				exitActivity();
				Navigator.openSchemeOrDetail(getActivity(), orderCode, lotteryType);
			}
		};
		DialogInterface.OnClickListener noClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				exitActivity();
			}
		};
		DialogUtil.showDialog(getActivity(), "提示", "恭喜您购买成功！", "查看详情", "断续逛逛", yesClick, noClick);
	}
}
