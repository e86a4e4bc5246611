/*
 * Shows trend-chart tabs for a number lottery above a slide-out bet panel, and lets the user pick
 * numbers and submit them. loadData reads lotteryType, playType and periodInfo from the intent
 * extras, picks the play type, builds the tab fragments and bet areas, then fetches trend data for
 * the saved qici count. Fetched data is kept raw in baseData and, after display settings are
 * applied, in resultData; resultData is posted as event 41 and also returned by initViews.
 * Selected balls live in the BetSchemeBuilder2 singleton, and event 20 refreshes the summary.
 * submitBet moves the built scheme into the BetSchemeList singleton and opens the confirm
 * fragment. For types where Lottery.isGpc is true, a countdown keeps periodInfo's remaining time
 * current.
 */
package com.melvarel.zycp.activity.zst;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.Panel;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.SzcSettingBean;
import com.melvarel.zycp.bean.SzcZstBaseData;
import com.melvarel.zycp.bean.TabItem;
import com.melvarel.zycp.bean.XyscAwardNumInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetCalculator;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bet.BetViewFactory;
import com.melvarel.zycp.lottery.bet.ProxyInjector;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.trend.adapter.TabPagerAdapter;
import com.melvarel.zycp.ui.BetDataHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.NoScrollViewPager;
import com.melvarel.zycp.view.PlayTypeSwitchPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implements PlayTypeSelectListener so the play-type popup can call onPlayTypeSelected with the
 * user's choice.
 */
public class SzcZstActivity extends BaseActivity implements PlayTypeSwitchPopup.PlayTypeSelectListener {

	private Button betButton;
	private ImageView clearButton;
	private TextView betCountText;

	private TextView endTimeText;

	private TabPageIndicator tabIndicator;
	private NoScrollViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	private Panel panel;
	private TextView handlerMessageText;
	private TextView handlerNameText;

	private Lottery lottery;
	private ArrayList<BetItem> playTypes;
	/**
	 * Created on the first title tap and reused afterwards, so only one popup instance exists.
	 */
	private PlayTypeSwitchPopup playTypePopup;

	private LinearLayout betContentLayout;
	/**
	 * One view per bet area of the current play type. It is rebuilt in loadBetAreas, and its order
	 * matches the index each view was created with and the order applyBonus uses.
	 */
	private ArrayList<BetAreaView> betAreas = new ArrayList<BetAreaView>();

	private String lotteryType;
	private BetItem currentPlayType;

	/**
	 * Current issue and remaining time. It stays null until it arrives through the intent extras
	 * or a successful initDrawer, and submitting is blocked while it is null.
	 */
	private NumLotPeriodInfo periodInfo;
	/**
	 * Last prize range computed in refreshBetSummary; if the calculator returns null or an empty
	 * array, the previous values are kept.
	 */
	private int minBonus = 0;
	private int maxBonus = 0;

	private Dialog stopDialog;

	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments = null;

	/**
	 * Unfiltered trend data from the last successful fetch, kept so a settings change with the
	 * same qici can be reapplied locally without a request.
	 */
	private SzcZstBaseData baseData;
	/**
	 * baseData after BetDataHelper.applySetting; this is what event 41 carries and what initViews
	 * returns.
	 */
	private SzcZstBaseData resultData;

	private CountDownTimer countDownTimer;
	/**
	 * Number of issues the trend data was fetched for; it starts from AppPreferences.getQiciCount
	 * and is compared against the settings dialog result.
	 */
	private int qici;

	@Override
	protected void onTitleBarInit(final TitleBar titleBar) {

		// The title only opens the play-type popup when there are at least two play types; with
		// one or none the arrow is hidden and the title is not clickable.
		if ((playTypes != null) && (playTypes.size() > 1)) {
			titleBar.arrowView.setVisibility(View.VISIBLE);
			titleBar.titleLayout.setVisibility(View.VISIBLE);
			titleBar.titleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (SzcZstActivity.this.playTypePopup == null) {
						SzcZstActivity.this.playTypePopup = new PlayTypeSwitchPopup(SzcZstActivity.this,
								SzcZstActivity.this.lotteryType, SzcZstActivity.this.playTypes,
								SzcZstActivity.this);
						SzcZstActivity.this.playTypePopup
								.setDismissCallback(new PopupWindow.OnDismissListener() {

									@Override
									public void onDismiss() {

									}
								});
					}

					// Skipping the show call while the popup is already visible keeps repeated
					// taps from showing it twice.
					if (!SzcZstActivity.this.playTypePopup.isShowing()) {
						SzcZstActivity.this.playTypePopup.showBasic(titleBar.anchorView);
					}
				}
			});
		} else {
			titleBar.arrowView.setVisibility(View.GONE);
			titleBar.titleLayout.setVisibility(View.VISIBLE);
		}

		titleBar.backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SzcZstActivity.this.goBack();
			}
		});
		// 顶图ICON状态初始化:轮子样式
		titleBar.rightImage.setImageResource(R.drawable.icon_wheel);
		// 30002 不显示轮子
		titleBar.rightImage.setVisibility(lotteryType.equals("30002") ? View.GONE : View.VISIBLE);
		// Opens the settings dialog (type 4) filled into a fresh SzcSettingBean that the dialog
		// writes the user's choices into.
		titleBar.rightImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.Builder sscSingleDialog = new CustomDialog.Builder(SzcZstActivity.this);
				final SzcSettingBean szcSettingBean = new SzcSettingBean();
				sscSingleDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						int qiciResult = szcSettingBean.getQiciResult();
						// A changed qici needs new data from the server, and that reload applies
						// settings read from preferences rather than this bean. An unchanged qici
						// only re-filters the cached baseData, and nothing is done if no data has
						// loaded yet.
						if (qiciResult != qici) {
							// 期次
							qici = qiciResult;
							loadResultData(lotteryType, qiciResult + "");
							return;
						} else {
							if (baseData != null) {
								resultData = (SzcZstBaseData) BetDataHelper.applySetting(lotteryType, baseData,
										szcSettingBean);
								EventPoster.postEvent(41, resultData);
							}
						}
					}
				});
				sscSingleDialog.createSettingDialog(4, szcSettingBean).show();
			}
		});
	}

	@Override
	protected void initData() {
		setContentView(R.layout.ssq_zst_layout);
	}

	@Override
	protected void bindEvents() {
		// Looks up every view and wires listeners; both buttons route through this activity's
		// click handling into handleClick.
		this.endTimeText = (TextView) findView(R.id.tv_endTime);

		this.tabIndicator = (TabPageIndicator) findView(R.id.tab);
		this.viewPager = (NoScrollViewPager) findView(R.id.viewPager);
		// 禁止左右滑动
		this.viewPager.setNoScroll(true);

		this.betContentLayout = (LinearLayout) findView(R.id.ll_betContent);
		this.betCountText = (TextView) findView(R.id.tv_betCountAndMoney);
		this.betButton = (Button) findView(R.id.btn_bet);
		this.clearButton = (ImageView) findView(R.id.iv_clear);
		this.panel = (Panel) findView(R.id.betPanel);
		this.handlerMessageText = (TextView) findView(R.id.tv_handler_message);
		this.handlerNameText = (TextView) findView(R.id.tv_handler_name);

		this.clearButton.setOnClickListener(this);
		this.betButton.setOnClickListener(this);

		this.panel.setOnPanelListener(new Panel.OnPanelListener() {

			@Override
			public void onPanelOpened(Panel panel) {
				SzcZstActivity.this.handlerNameText.setText("隐藏投注");
			}

			@Override
			public void onPanelClosed(Panel panel) {
				SzcZstActivity.this.handlerNameText.setText("展开投注");
			}
		});
	}

	@Override
	protected void loadData() {
		// Set on entry so other components can see that trend mode is active.
		AppPreferences.setZstMode(true);
		Bundle bundle = getIntent().getExtras();
		this.lotteryType = bundle.getString("lotteryType");
		this.lottery = Lottery.getLotteryById(this.lotteryType);
		String targetType = bundle.getString("playType");
		// The play type list must be set before selectPlayType, which looks up or defaults to its
		// first entry.
		this.playTypes = this.lottery.getBetPlayTypeArr();
		this.periodInfo = (NumLotPeriodInfo) bundle.getSerializable("periodInfo");
		// With period info passed in, it is shown at once; without it, initDrawer fetches it from
		// the server.
		if (this.periodInfo != null) {
			showPeriod(this.periodInfo);
		} else {
			this.initDrawer();
		}
		if (this.fragmentManager == null) {
			this.fragmentManager = getSupportFragmentManager();
		}

		selectPlayType(targetType);
		bindPlayType(this.currentPlayType);
		this.qici = AppPreferences.getQiciCount();
		// 按保存的期次数加载走势数据
		loadResultData(this.lottery.lotType, this.qici + "");
	}

	/**
	 * Timed types start the countdown; for "30003" the period's award data is also posted as event
	 * 70 so the bet areas can get their bonus groups. Other types just show the issue as plain
	 * text.
	 */
	private void showPeriod(NumLotPeriodInfo numLotPeriodInfo) {
		if (Lottery.isGpc(this.lotteryType)) {
			startCountDown();
			if ("30003".equals(this.lotteryType)) {
				EventPoster.postEvent(70, numLotPeriodInfo.XYSCAwardNum);
			}
		} else {
			this.endTimeText.setText("第" + numLotPeriodInfo.issue + "期");
		}
	}

	@SuppressWarnings("unchecked")
	private void loadResultData(final String lotType, String qici) {
		ResultCallback cb = new ResultCallback() {

			@Override
			public void onError() {
			}

			@Override
			public void onSuccess(ResponseModel result) {
				if (result.code.equals("3001")) {
					SzcZstBaseData resultObject = (SzcZstBaseData) result.getResultObject();
					SzcZstActivity.this.baseData = resultObject;
					SzcSettingBean szcSettingBean = buildSettingBean();
					SzcZstActivity.this.resultData = (SzcZstBaseData) BetDataHelper.applySetting(lotType,
							resultObject, szcSettingBean);
					if (pagerAdapter != null) {
						pagerAdapter.notifyDataSetChanged();
					}
					EventPoster.postEvent(41, resultData);
				}
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}

		};
		showLoadingView();
		// "60001" uses a separate request method; every other type shares fetchCzBet.
		if (lotType.equals("60001")) {
			RequestApi.fetchCzBetAlt(lotType, qici, cb);
		} else {
			RequestApi.fetchCzBet(lotType, qici, cb);
		}
	}

	/**
	 * With a play type code given, the last entry whose code matches wins; with an empty code the
	 * first entry is used. The chosen item's flag is then set.
	 */
	private void selectPlayType(String targetType) {
		if (!TextUtils.isEmpty(targetType)) {
			for (BetItem item : this.playTypes) {
				if (targetType.equals(item.code)) {
					this.currentPlayType = item;
				}
			}
		} else {
			this.currentPlayType = this.playTypes.get(0);
		}
		this.currentPlayType.flag = true;
	}

	/**
	 * Rebuilds the title, the tab fragments and the bet areas for a play type. The adapter and
	 * indicator are created on the first call and only get new data later, and the first tab is
	 * selected each time.
	 */
	private void bindPlayType(BetItem item) {
		this.titleBar.titleText.setVisibility(View.VISIBLE);
		this.titleBar.titleText.setText(this.lottery.lotName
				+ "-"
				+ item.text);
		TabItem[] tabitems = BetDataHelper.getTabItems(this.lottery.lotType,	item.code);
		this.fragments = BetDataHelper.createFragments(this.lottery.lotType, item.code, tabitems);
		if (this.pagerAdapter == null) {
			this.pagerAdapter = new TabPagerAdapter(this.fragmentManager, tabitems,	this.fragments);
			this.viewPager.setAdapter(this.pagerAdapter);
			this.tabIndicator.setVisibility(View.VISIBLE);
			this.tabIndicator.setViewPager(this.viewPager);
		} else {
			this.pagerAdapter.updateData(tabitems, this.fragments);
		}
		// These two types keep the pager but hide the tab strip, so only the first tab's fragment
		// is shown.
		if (this.lotteryType.equals("30002") || this.lotteryType.equals("60001")) {// 30002,60001 隐藏标签栏
			this.tabIndicator.setVisibility(View.GONE);
		} else {
			this.tabIndicator.setVisibility(View.VISIBLE);
		}
		this.tabIndicator.notifyDataSetChanged();
		// 设置当前Item
		this.tabIndicator.setCurrentItem(0);
		loadBetAreas(item);
	}

	/**
	 * Writes the bet count and cost, the selected numbers and the prize range from the
	 * BetSchemeBuilder2 selection. Each bet costs 2, so 3 bets show as 3注 6元.
	 */
	private void refreshBetSummary() {
		int totalBetCount = getBetCount();

		// 注数计算
		String betCountHtml = CommonUtils.toColoredHtml(totalBetCount + "", "#EAE41A")
				+ CommonUtils.toColoredHtml("注   ", "#ffffff");
		// 总注金额计算
		int totalBetMoney = totalBetCount * 2;

		String betMoneyHtml = CommonUtils.toColoredHtml(totalBetMoney + "", "#EAE41A")
				+ CommonUtils.toColoredHtml("元", "#ffffff");
		this.betCountText.setText(Html.fromHtml(betCountHtml + betMoneyHtml));

		// 综合号码显示
		HashMap<Integer, Vector<NumBetBallInfo>> selectedBalls = BetSchemeBuilder2.getInstance().getBallMap();
		String allSelectedNumber = BetSchemeBuilder2.getInstance().buildShowContent(selectedBalls);

		this.handlerMessageText.setText(Html.fromHtml("已选号码：" + allSelectedNumber));

		// 获取盈亏
		int[] bonusRange = null;
		// Only k3 types, "30002" and "60001" have a prize calculator here; for any other type
		// minBonus and maxBonus keep their earlier values, which start at 0.
		if (Lottery.isK3(this.lotteryType)) {// 快3
			bonusRange = ProxyInjector.getBonusRange(selectedBalls, this.currentPlayType.code);
			if ((bonusRange != null) && (bonusRange.length > 0)) {
				this.minBonus = bonusRange[0];
				this.maxBonus = bonusRange[1];
			}
		} else if (this.lotteryType.equals("30002")) {
			bonusRange = BetViewFactory.computeRangeFromBets(selectedBalls, this.currentPlayType.code);
			if ((bonusRange != null) && (bonusRange.length > 0)) {
				this.minBonus = bonusRange[0];
				this.maxBonus = bonusRange[1];
			}
		} else if (this.lottery.lotType.equals("60001")) {
			bonusRange = BetCalculator.getBonusTable(selectedBalls, this.currentPlayType.code);
			if ((bonusRange != null) && (bonusRange.length > 0)) {
				this.minBonus = bonusRange[0];
				this.maxBonus = bonusRange[1];
			}
		}
	}

	private int getBetCount() {
		return BetSchemeBuilder2.getInstance().getBetCount();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onEventReceived(MessageEvent msg) {
		// Code 20 refreshes the summary, and also redraws every bet area when the payload text is
		// "need_notify". Code 70 applies bonus groups, but only for play types that
		// Lottery_Xysc.getIsBonus accepts.
		switch (msg.code) {
		case 20:// 刷新投注信息
			refreshBetSummary();
			if ("need_notify".equals(msg.payload.toString())) {
				notifyBetAreas();
				DebugLog.logDebug("refreshBetArea()............");
			}
			break;
		case 70:// 更新奖金组
			if (Lottery_Xysc.getIsBonus(this.currentPlayType.code)) {
				// A null payload, or one that casts to null, clears the bonus on every bet area
				// instead of leaving old values.
				if (msg.payload == null) {
					applyBonus((ArrayList<String[]>) null);
				} else {
					XyscAwardNumInfo info = (XyscAwardNumInfo) msg.payload;
					if (info == null) {
						applyBonus((ArrayList<String[]>) null);
					} else {
						applyBonus(info.getBonusArrListByPlayType(this.currentPlayType.code));
					}
				}
			}
			break;
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:// 清空投注按钮
			confirmClear();
			break;
		case R.id.btn_bet:// 提交投注按钮
			// Submission needs at least one bet and known period info; without period info a
			// dialog offers to fetch it again instead of submitting.
			if (checkBetValid(BetSchemeBuilder2.getInstance().getBetCount(), this.currentPlayType.code,
					BetSchemeBuilder2.getInstance().getBallMap())) {
				if (this.periodInfo != null) {
					submitBet();
				} else {
					showFetchFailDialog();
				}
			}
			break;
		}
	}

	@Override
	public void onPlayTypeSelected(BetItem playType) {
		this.currentPlayType = playType;
		// Rebinding replaces the bet areas, so for "30003" event 70 is posted again to give the
		// new areas their bonus groups.
		this.bindPlayType(this.currentPlayType);
		if ("30003".equals(this.lotteryType)) {// 只有30003需要切换玩法时发送通知
			if (this.periodInfo != null) {
				EventPoster.postEvent(70, this.periodInfo.XYSCAwardNum);
			} else {
				EventPoster.postEvent(70, null);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Cancelling the timer stops onTick and onFinish from updating views after the activity
		// has closed.
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
	}

	// ///////////////倒计时///////////////////
	private void startCountDown() {
		// 剩余毫秒数, 间隔
		this.countDownTimer = new CountDownTimer(this.periodInfo.getRemainMill(), 1000L) {
			@Override
			public void onFinish() {
				// Only the last two characters of the issue are shown; issue "12345" shows as
				// 第45期. The period is marked closed and the stop dialog is raised.
				String html = "第" + SzcZstActivity.this.periodInfo.issue.substring(SzcZstActivity.this.periodInfo.issue.length() - 2) + "期"
						+ CommonUtils.toColoredHtml("已截止,请等待下一期", "#bc2238");
				SzcZstActivity.this.endTimeText.setText(Html.fromHtml(html));
				SzcZstActivity.this.showStopDialog();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// The remaining time is written back into periodInfo, so the value passed on by
				// goBack (event 30) or BetSchemeList.init is current rather than the time at launch.
				SzcZstActivity.this.periodInfo.setRemainMill(millisUntilFinished);
				CountdownManager.getInstance();
				// formatTime's array holds hours, minutes and seconds in that order.
				String[] times = CountdownManager.formatTime(millisUntilFinished);
				String hours = times[0];
				String mins = times[1];
				String secs = times[2];
				if (SzcZstActivity.this.periodInfo != null) {

					String issue = SzcZstActivity.this.periodInfo.issue.substring(SzcZstActivity.this.periodInfo.issue.length() - 2);
					String html = CommonUtils.toColoredHtml("距", "#ffffff")
							+ CommonUtils.toColoredHtml(issue, "#EAE41A")
							+ CommonUtils.toColoredHtml("期截止：", "#ffffff")
							+ CommonUtils.toColoredHtml(((Integer.valueOf(hours).intValue() > 0) ? hours
									+ ":" : "")
									+ mins
									+ ":" + secs, "#EAE41A");
					SzcZstActivity.this.endTimeText.setText(Html.fromHtml(html));
				}
			}
		};
		this.countDownTimer.start();
		// Shows the full issue until the first tick replaces it with the countdown text.
		this.endTimeText.setText("第" + this.periodInfo.issue + "期");
	}

	private void showStopDialog() {
		DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming fetches the next period, and showPeriod then starts a new countdown
				// for it.
				SzcZstActivity.this.initDrawer();
				dialog.dismiss();
			}
		};

		// A still-visible earlier stop dialog is dismissed first so that only one is ever shown.
		if ((this.stopDialog != null) && this.stopDialog.isShowing()) {
			this.stopDialog.dismiss();
		}
		this.stopDialog = DialogUtil.createDialog(this, "提示", this.periodInfo.issue
				+ "期已截止，请确认期次投注！", "确定", null, confirm, null);
		this.stopDialog.show();
	}

	/**
	 * 初始化本期信息
	 */
	@SuppressWarnings("unchecked")
	protected void initDrawer() {
		// On a "3001" response it replaces periodInfo and shows it; errors and other codes leave
		// periodInfo unchanged, so a null one stays null.
		ResultCallback cb = new ResultCallback() {

			@Override
			public void onError() {
			}

			@Override
			public void onSuccess(ResponseModel result) {
				if (result.code.equals("3001")) {
					SzcZstActivity.this.periodInfo = (NumLotPeriodInfo) result.getResultObject();
					showPeriod(SzcZstActivity.this.periodInfo);
				}
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		showLoadingView();
		RequestApi.fetchLotteryInfo(this.lotteryType, cb);
	}

	/**
	 * 对外接口, 返回前端处理后的走势数据
	 */
	@SuppressWarnings("unchecked")
	public <T> T initViews() {
		// Unchecked cast to whatever type the caller expects; it returns null until the first
		// trend data load succeeds.
		return (T) this.resultData;
	}

	/**
	 * 将所有投注细节Layout添加到betContentLayout布局中;
	 * 
	 * @param item
	 */
	public void loadBetAreas(BetItem item) {
		// One BetAreaView is created per area info of the play type, with its list index. The
		// views are stacked vertically except for "60001" with "DXDS", which are laid out in a
		// row.
		ArrayList<NumLotBetAreaInfo> infos = this.lottery.getBetAreaInfoList(item.code);
		this.betContentLayout.removeAllViews();
		this.betAreas.clear();
		//判断 大小单双是都需要处理成横向的
		if("60001".equals(this.lottery.lotType) && "DXDS".equals(item.code)){//大小单双
			this.betContentLayout.setOrientation(LinearLayout.HORIZONTAL);
		}else{
			this.betContentLayout.setOrientation(LinearLayout.VERTICAL);
		}
		
		for (int i = 0; i < infos.size(); i++) {
			NumLotBetAreaInfo betAreaInfo = infos.get(i);
			BetAreaView betAreaView = new BetAreaView(this, this.lottery.lotType, item.code,
					betAreaInfo, i);
			LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			this.betContentLayout.addView(betAreaView.getLayout(), llparam);
			this.betAreas.add(betAreaView);
		}

		// The new areas are handed to BetDataHelper and to the BetSchemeBuilder2 singleton before
		// the summary refresh, so the count it reads matches the new play type.
		saveBetAreas(this.currentPlayType.code, this.betAreas);
		BetSchemeBuilder2.getInstance().setSelection(this.lottery.lotType, item.code, this.betAreas);
		refreshBetSummary();
	}

	/**
	 * 保存彩种玩法布局信息模型
	 * 
	 * @param gameCode
	 * @param betAreas
	 */
	private void saveBetAreas(String gameCode, ArrayList<BetAreaView> betAreas) {
		BetDataHelper.dispatchBetAreas(this.lotteryType, gameCode, betAreas);
	}

	/**
	 * 检查是否至少选择了一注
	 */
	public boolean checkBetValid(int count, String playType, HashMap<Integer, Vector<NumBetBallInfo>> m) {
		// Only the count is checked; the play type and ball map are accepted but not used.
		boolean isValid = false;
		if (count > 0) {
			isValid = true;
		} else {
			ToastUtil.showToast("最少选择一注");
		}

		return isValid;
	}

	/**
	 * 确认清除
	 */
	private void confirmClear() {
		DialogUtil.showSingleButtonDialog(this, "提示", "确定清空所有选择的内容吗？",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After clearing, event 20 with "need_notify" both refreshes the summary
						// and redraws every bet area through onEventReceived.
						BetSchemeBuilder2.getInstance().clearSelection();
						EventPoster.postEvent(20, "need_notify");
						dialog.dismiss();
					}
				});
	}

	/**
	 * 刷新投注内容区域
	 */
	protected void notifyBetAreas() {
		for (BetAreaView betAreaView : this.betAreas) {
			betAreaView.refresh();
		}
	}

	private void showFetchFailDialog() {
		DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The retry only reloads the period info; the user must press the bet button again
				// afterwards.
				SzcZstActivity.this.showLoadingView();
				SzcZstActivity.this.initDrawer();
				dialog.dismiss();
			}
		};

		DialogUtil
				.showDialog(this, "提示", "获取当前期次信息失败，请重新获取后提交！", "重新获取", null, confirm, null);
	}

	/**
	 * 提交投注
	 */
	public void submitBet() {
		// 构建投注方案
		NumLotBetSchemeInfo betScheme = BetSchemeBuilder2.getInstance().buildBetScheme();
		// 如果已经有非当前玩法的投注方案
		if (BetSchemeList.getInstance().size() > 0) {
			// The list may hold only one play type, so the first stored scheme's type is compared
			// with the current one.
			NumLotBetSchemeInfo existItem = BetSchemeList.getInstance().getScheme(0);
			if (!this.currentPlayType.code.equals(existItem.getPlayType())) {
				// 提示是否需要清空之前的投注
				confirmSwitchPlayType();
				// 不能同时选择多种玩法
				return;
			}
		}

		// 设定投注范围，盈亏
		betScheme.setMinBouns(this.minBonus);
		// The prize range is copied from the last refreshBetSummary, so it matches the current
		// selection.
		betScheme.setMaxBouns(this.maxBonus);
		// 将构建好的投注方案添加至投注列表
		BetSchemeList.getInstance().addScheme(betScheme);
		// 设定彩种和当前期次
		BetSchemeList.getInstance().init(this.lottery, this.currentPlayType.code, this.periodInfo);
		// 跳转到投注结算页面
		Navigator.openFragment(this, new Bundle(), NumLotBetConfirmFragment.class);
		EventPoster.registerFragments();
		// 结束本页面
		finish();
	}

	private void confirmSwitchPlayType() {
		DialogUtil.showSingleButtonDialog(this, "提示", "不支持多种玩法同时选择\n" + "您需要删除已选号码才可切换", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				BetSchemeList.getInstance().clear();
				dialog.dismiss();
				submitBet();
			}
		});
	}

	/**
	 * Builds settings from saved preferences; reverse is always the opposite of order. A saved
	 * qici count other than 30, 50 or 100 leaves all three qici flags at their defaults.
	 */
	private SzcSettingBean buildSettingBean() {
		SzcSettingBean szcSettingBean = new SzcSettingBean();
		szcSettingBean.isShowLeak = AppPreferences.isShowLeak();
		szcSettingBean.isShowTj = AppPreferences.isShowTj();
		szcSettingBean.order = AppPreferences.isOrder();
		szcSettingBean.reverse = !AppPreferences.isOrder();
		int qiciNum = AppPreferences.getQiciCount();
		if (qiciNum == 30) {
			szcSettingBean.qici30 = true;
			szcSettingBean.qici50 = false;
			szcSettingBean.qici100 = false;
		} else if (qiciNum == 50) {
			szcSettingBean.qici30 = false;
			szcSettingBean.qici50 = true;
			szcSettingBean.qici100 = false;
		} else if (qiciNum == 100) {
			szcSettingBean.qici30 = false;
			szcSettingBean.qici50 = false;
			szcSettingBean.qici100 = true;
		}
		return szcSettingBean;
	}

	@Override
	public void onBackPressed() {
		// The back key and the title back button both go through goBack, so event 30 is posted
		// either way.
		goBack();
	}

	protected void goBack() {
		// Event 30 carries the current periodInfo, possibly null, before the activity closes.
		EventPoster.postEvent(30, this.periodInfo);
		finish();
	}

	/**
	 * 更新奖金组
	 */
	private void applyBonus(ArrayList<String[]> bonuses) {
		// The bonus list is read by the same index as betAreas, so entry i goes to the i-th area;
		// a null list clears every area's bonus.
		for (int i = 0; i < this.betAreas.size(); i++) {
			if (bonuses != null) {
				this.betAreas.get(i).setBonus(bonuses.get(i));
			} else {
				this.betAreas.get(i).setBonus((String[]) null);
			}
		}
		notifyBetAreas();
	}

}
