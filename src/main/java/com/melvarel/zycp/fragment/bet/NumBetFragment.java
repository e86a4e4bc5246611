/*
 * Drives a number-lottery betting screen: it resolves the lottery and play type from the fragment
 * arguments, builds one selection view per bet area, shows period and recent-draw data in a top
 * panel, and turns the current pick into schemes in a scheme library. The current pick lives in
 * the BetSchemeBuilder2 singleton and the library in the BetSchemeList singleton; this fragment
 * registers its area views with the builder, and reads counts and ball maps back from it. Changes
 * to the selection reach the screen as event 20, which calls refreshBetSummary to recompute the
 * bet count, cost, bonus range and button states. The bet and number-library buttons validate
 * through the subclass, require loaded period info and then add to the library. The bet button
 * then opens the confirm fragment.
 */
package com.melvarel.zycp.fragment.bet;

import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.Panel;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.Eleven5LeakBetActivity;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.dialog.HistoricalWinDialog;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_11Xuan5;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetCalculator;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bet.BetViewFactory;
import com.melvarel.zycp.lottery.bet.ProxyInjector;
import com.melvarel.zycp.lottery.bet.Eleven5Calc;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.AwardCountdownPanel;
import com.melvarel.zycp.ui.AwardCountdownView;
import com.melvarel.zycp.ui.DrawCountdownPanel;
import com.melvarel.zycp.ui.IssueCountdownPanel;
import com.melvarel.zycp.ui.LotteryResultPanel;
import com.melvarel.zycp.ui.XyscCountdownPanel;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.PlayTypeSwitchPopup;
import com.melvarel.zycp.view.RandomBetPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Subclasses supply onBetAreasReady and checkBetValid and may override onPlayTypeChanged; the
 * play-type popup reports back through onPlayTypeSelected.
 */
public abstract class NumBetFragment extends BaseFragment implements
		PlayTypeSwitchPopup.PlayTypeSelectListener {

	protected Lottery lottery;
	protected BetItem playType;
	/**
	 * Holds one view per bet area in display order, so an index here matches the index in
	 * getBetAreaInfoList and the key used in an edited scheme's selected-value map.
	 */
	protected ArrayList<BetAreaView> betAreas = new ArrayList<>();
	private RelativeLayout headerContainer;
	private LinearLayout betAreaContainer;
	private RelativeLayout bottomContainer;
	private TextView bonusTextView;
	private ImageView clearButton;
	protected Button betButton;
	private TextView recommendCountView;
	protected Button numLibButton;
	private  TextView betSummaryView;

	private PlayTypeSwitchPopup playTypePopup;
	private ArrayList<BetItem> playTypes;
	protected LotteryResultPanel betHelper;
	public HelpMenuPopup rightPopup;
	public RandomBetPopup countPopup;
	private Panel topPanel;
	private ShakeDetector shakeListener;
	private Vibrator vibrator = null;
	/**
	 * Shared by both isRepeatClick windows, so a random pick and a bet press debounce against each
	 * other.
	 */
	private long lastClickTime;
	/**
	 * minBonus and maxBonus hold the range last computed by refreshBetSummary and are copied into
	 * every scheme added; when no range is computed they keep their earlier values.
	 */
	private int maxBonus;
	private int minBonus;
	private NumLotPeriodInfo periodInfo;
	/**
	 * Taken from the "from" argument; "edit_scheme" and "add_scheme" block play switching and send
	 * the back button to the confirm page.
	 */
	private String sourceFrom;
	/**
	 * Set only in "edit_scheme" mode; editSchemeIndex is the library slot the edited scheme is
	 * written back to.
	 */
	private NumLotBetSchemeInfo editingScheme;
	private int editSchemeIndex;
	
	/**
	 * Reads lottery, playType and playTypes, so it relies on initViews having run; with a null
	 * lottery the trend controls are left untouched. For 11x5 lotteries the trend button opens the
	 * missing-number bet page and is hidden for plays where getIsLXBet is true; other lotteries
	 * open the trend chart.
	 */
	@Override
	protected void onTitleBarInit(final TitleBar titleBar) {
		if(lottery != null) {
			titleBar.trendLayout.setVisibility(View.VISIBLE);
			// The "new" tag on the trend entry stays visible until isHasStartedZsPage returns
			// true.
			if(!AppPreferences.isHasStartedZsPage()) {
				titleBar.trendNewTag.setVisibility(View.VISIBLE);
			}else {
				titleBar.trendNewTag.setVisibility(View.GONE);
			}
			titleBar.trendButton.setVisibility(View.VISIBLE);
			if (Lottery.is11X5(lottery.lotType)) {
				if(Lottery_11Xuan5.getIsLXBet(playType.code)) {
					titleBar.trendButton.setVisibility(View.GONE);
					titleBar.trendLayout.setVisibility(View.GONE);
					titleBar.trendNewTag.setVisibility(View.GONE);
				}else {
					titleBar.trendButton.setVisibility(View.VISIBLE);
				}
				titleBar.trendButton.setText("遗漏投注");
				titleBar.trendButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openMissingBet();
					}
				});
			} else {
				titleBar.trendButton.setText("走势图");
				titleBar.trendButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openTrendChart();
					}
				});
			}
		}
		// The play switcher appears only with two or more play types; the popup is created on
		// first tap and reused after that.
		if (playTypes != null && playTypes.size() > 1) {
			titleBar.playTypeLayout.setVisibility(View.VISIBLE);
			titleBar.playTypeArrow.setVisibility(View.VISIBLE);
			titleBar.playTypeArrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("edit_scheme".equals(sourceFrom) || "add_scheme".equals(sourceFrom)) {
						ToastUtil.showToast("修改方案不能切换玩法");
					} else {
						if (playTypePopup == null) {
							playTypePopup = new PlayTypeSwitchPopup(getActivity(),lottery.lotType, playTypes,NumBetFragment.this);
							playTypePopup.setDismissCallback(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
								}
							});
						}
						if (!playTypePopup.isShowing()) {
							playTypePopup.showAt(titleBar.titleLayout);
						}
					}
				}
			});
		} else {
			titleBar.playTypeLayout.setVisibility(View.GONE);
		}
		titleBar.rightMenuButton.setVisibility(View.VISIBLE);
		titleBar.setRightMenuListener(createRightPopListener());
		// Back goes through confirmAndReturn so that edit and add modes return to the confirm page
		// instead of just closing.
		titleBar.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmAndReturn();
			}
		});
	}

	/**
	 * Passes the lottery type, the play code and periodInfo, which is still null if the period
	 * request has not succeeded. The four listed lottery codes open Record11xuan5Activity; every
	 * other code opens SzcZstActivity.
	 */
	protected void openTrendChart() {
		Bundle bundle = new Bundle();
		bundle.putString("lotteryType", this.lottery.lotType);
		bundle.putString("playType", this.playType.code);
		bundle.putSerializable("periodInfo", periodInfo);
		Class<? extends android.app.Activity> pageClazz = SzcZstActivity.class;
		switch (lottery.lotType) {
			case "21406":
			case "41406":
			case "31406":
			case "51406":
				pageClazz = Record11xuan5Activity.class;
				break;
			default:
				break;
		}
		Navigator.startActivity(getActivity(), pageClazz, bundle);
	}
	
	protected void openMissingBet() {
		Bundle bundle = new Bundle();
		bundle.putString("lotteryType", lottery.lotType);
		bundle.putString("playType", playType.code);
		bundle.putSerializable("periodInfo", periodInfo);
		Navigator.startActivity(getActivity(), Eleven5LeakBetActivity.class, bundle);
		// Hides the trend "new" tag once the page has been opened from here.
		titleBar.trendNewTag.setVisibility(View.GONE);
	}

	/**
	 * In edit or add mode the confirm fragment is opened before this screen exits; otherwise the
	 * screen exits directly.
	 */
	protected void confirmAndReturn() {
		if ("edit_scheme".equals(sourceFrom) || "add_scheme".equals(sourceFrom)) {
			Navigator.openFragment(getActivity(),NumLotBetConfirmFragment.class);
			exitActivity();
		} else {
			exitActivity();
		}
	}

	@Override
	protected void initData() {
		inflateView(R.layout.num_lottery_bet);
	}

	@Override
	protected void bindEvents() {

		topPanel = (Panel) findView(R.id.topPanel);

		headerContainer = (RelativeLayout) findView(R.id.betAreaContainer_header);
		betAreaContainer = (LinearLayout) findView(R.id.betAreaContainer);
		bottomContainer = (RelativeLayout) findView(R.id.betAreaContainer_bottom);
		bonusTextView = (TextView) findView(R.id.tv_bottom_jiangjin);
		clearButton = (ImageView) findView(R.id.iv_clear);
		clearButton.setOnClickListener(this);
		betButton = (Button) findView(R.id.btn_bet);
		betButton.setOnClickListener(this);
		recommendCountView = (TextView) findView(R.id.tv_recommend_count);
		numLibButton = (Button) findView(R.id.btn_num_lib);
		numLibButton.setOnClickListener(this);
		bonusTextView.setOnClickListener(this);
		betSummaryView = (TextView) findView(R.id.tv_betCountAndMoney);
	}

	@Override
	protected void initViews() {
		vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
		Bundle bundle = getArguments();
		String lotteryType = bundle.getString("lotteryType");
		sourceFrom = bundle.getString("from");
		if ("edit_scheme".equals(sourceFrom)) {
			editSchemeIndex = bundle.getInt("num_lot_scheme_index");
			editingScheme = BetSchemeList.getInstance().getScheme(editSchemeIndex);
		}
		lottery = Lottery.getLotteryById(lotteryType);
		String currentPlay = bundle.getString("playType");
		// A blank argument falls back to the play last saved for this lottery; an empty result
		// leads to the default branch below.
		if (CommonUtils.isBlank(currentPlay)) {
			currentPlay = AppPreferences.getCurrentPlay(lottery.lotType, "");
		}

		playTypes = lottery.getBetPlayTypeArr();

		if (!TextUtils.isEmpty(currentPlay)) {
			// The loop does not break, so if several items share the code the last one wins.
			for (BetItem item : playTypes) {
				if (currentPlay.equals(item.code)) {
					this.playType = item;
				}
			}
		} else {
			// 11选5彩种默认选第4个玩法
			if (lottery.lotType.equals("21406") ||
					lottery.lotType.equals("31406") ||
					lottery.lotType.equals("41406") ||
					lottery.lotType.equals("51406")) {
				playType = playTypes.get(3);
			} else {
				playType = playTypes.get(0);
			}
			// Saving the default means later visits take the preference path instead of this
			// branch.
			AppPreferences.setCurrentPlay(lottery.lotType, playType.code);
		}

		this.playType.flag = true;
		buildBetAreas(playType);

		// Chooses the top panel by lottery type: the four 11x5 codes get IssueCountdownPanel, K3
		// lotteries get DrawCountdownPanel, three single codes get their own panels, and the rest
		// get LotteryResultPanel.
		if(lottery.lotType.equals("21406") ||
				lottery.lotType.equals("31406") ||
				lottery.lotType.equals("41406") ||
				lottery.lotType.equals("51406")) {
			betHelper = new IssueCountdownPanel(lottery, getActivity(),topPanel);
		}else {
			if (Lottery.isK3(lottery.lotType)) {
				// 快3
				betHelper = new DrawCountdownPanel(lottery, getActivity(),topPanel);
			}else if (lottery.lotType.equals("30002")){
				betHelper = new AwardCountdownPanel(lottery, getActivity(),topPanel);
			}else if (lottery.lotType.equals("30003")){
				betHelper = new XyscCountdownPanel(lottery, getActivity(),topPanel);
			}else  if (lottery.lotType.equals("60001")) {
				betHelper = new AwardCountdownView(playType.code, lottery, getActivity(), topPanel);
			}else{
				betHelper = new LotteryResultPanel(lottery, getActivity(), topPanel);
			}
		}
		betHelper.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener(){// 点击开奖结果打开走势图
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openTrendChart();
			}
		});

		loadPeriodInfo();
		loadRecentDraws();
	}

	/**
	 * Neither counter is reset in this class, and every call counts, including calls from the
	 * retry dialog and from event 30. Once a counter passes 3, errors stop triggering retries.
	 */
	int periodRetryCount = 0;
	int ballRetryCount = 0;
	/**
	 * 获取期次信息
	 */
	protected void loadPeriodInfo() {
		// With a fresh counter, the first call sets it to 1 and errors retry at 1, 2 and 3. The
		// fourth request runs at 4 and gets no further retry, so there are at most four requests.
		periodRetryCount++;
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				// Only a response code of "3001" updates periodInfo; any other code leaves it as
				// it was and does not retry.
				if (model.code.equals("3001")) {
					periodInfo = (NumLotPeriodInfo) model.getResultObject();
					betHelper.showPeriod(periodInfo);
				}
			}

			@Override
			public void onError() {
				if (periodRetryCount <= 3) {
					loadPeriodInfo();
				}
			}

			@Override
			public void onFinish() {
				// Closes the loading indicator that showPeriodError's retry opens, on both success
				// and error.
				dismissLoading();
			}
		};
		RequestApi.fetchLotteryInfo(lottery.lotType, callback);
	}

	/**
	 * 请求最近10期的中奖结果
	 */
	protected void loadRecentDraws() {
		ballRetryCount++;
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					ArrayList resultObject = (ArrayList) model.getResultObject();
					betHelper.setKjResults(resultObject);
				}
			}

			@Override
			public void onError() {
				if (ballRetryCount <= 3) {
					loadRecentDraws();
				}
			}

			@Override
			public void onFinish() {
			}
		};
		// Requests the last 10 draw results for the top panel's list.
		RequestApi.fetchBRList(lottery.lotType, 10, callback);
	}

	/**
	 * Rebuilds the whole selection area for a play type. The header text, when present, carries
	 * the random-pick controls; otherwise they go on the first area if the play supports random
	 * selection. After the views are rebuilt, the subclass is notified, the new views are
	 * registered with the builder and the summary is refreshed.
	 */
	public void buildBetAreas(BetItem playType) {
		//获取球的列表
		ArrayList<NumLotBetAreaInfo> betAreaArrs = lottery
				.getBetAreaInfoList(playType.code);
		String headerMsg = lottery.getPlayTypeDesMsg(playType.code);
		String footerMsg = lottery.getPlayTypeBounsMsg(playType.code);
		// An empty description hides the header, which also hides its random-pick controls.
		if (TextUtils.isEmpty(headerMsg)) {
			headerContainer.setVisibility(View.GONE);
		} else {
			headerContainer.setVisibility(View.VISIBLE);
			TextView textMsg = (TextView) headerContainer.findViewById(R.id.tv_head_msg);
			TextView randomBet = (TextView) headerContainer.findViewById(R.id.tv_random_bet);
			TextView randomIcon = (TextView) headerContainer.findViewById(R.id.random_icon);
			randomBet.setVisibility(View.VISIBLE);
			randomIcon.setVisibility(View.VISIBLE);
			textMsg.setText(Html.fromHtml(headerMsg));
			randomBet.setOnClickListener(createRandomCountListener());
			randomIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					randomSelect();
				}
			});
		}
		if (CommonUtils.isBlank(footerMsg)) {
			bottomContainer.setVisibility(View.GONE);
		} else {
			bottomContainer.setVisibility(View.VISIBLE);
			TextView textMsg = (TextView) bottomContainer.findViewById(R.id.tv_bottom_msg);
			textMsg.setText(Html.fromHtml(footerMsg));
		}

		// Old area views are dropped from both the layout and the list, so none of them stay
		// registered after a play switch.
		betAreaContainer.removeAllViews();
		this.betAreas.clear();
		for (int idx = 0; idx < betAreaArrs.size(); idx++) {
			NumLotBetAreaInfo betAreaInfo = betAreaArrs.get(idx);
			// 根据model构建view
			BetAreaView betAreaController = new BetAreaView(
					getActivity(), lottery.lotType, playType.code, betAreaInfo, idx);
			// A saved selection is restored only when the edited scheme belongs to this play,
			// looked up by area index.
			if (editingScheme != null && editingScheme.getPlayType().equals(playType.code)) {
				betAreaController.setSelectedBalls(editingScheme.getSelectedValueMap().get(idx));
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			betAreaContainer.addView(betAreaController.getView(), lp);
			// Random controls go on the first area only when the header did not already show them,
			// so they are never on screen twice.
			if (idx == 0 && Lottery.isSuportRandomSel(lottery.lotType, playType.code) && TextUtils.isEmpty(headerMsg)) {
				betAreaController.showRandomIcon();
				betAreaController.setRandomIconListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						randomSelect();
					}
				});
				betAreaController.showRandomBet();
				betAreaController.setRandomBetListener(createRandomCountListener());
			}
			this.betAreas.add(betAreaController);
		}

		// With a single play type only the lottery name is shown; otherwise the title reads
		// name-playtext, for example "X-Y".
		if(playTypes != null && playTypes.size() == 1){
			if (titleBar != null) {
				titleBar.titleView.setText(lottery.lotName);
			}
		}else {
			if (titleBar != null) {
				titleBar.playTitleView.setText(lottery.lotName + '-'+ playType.text);
			}
		}

		onBetAreasReady(this.playType.code, betAreas);
		// The builder must receive the new views before refreshBetSummary, because the count read
		// there comes from the builder.
		BetSchemeBuilder2.getInstance().setSelection(lottery.lotType,playType.code, betAreas);
		refreshBetSummary();// 更新投注摘要

	}

    @Override
    protected void handleClick(View targetView) {
		 switch (targetView.getId()) {
			 case R.id.iv_clear:// 清空所有的选择
				 confirmClearAll();
				 break;
			 case R.id.btn_bet:
				 // 10000 bets at 2 per bet is 20000, the amount named in the toast; anything above
				 // that stops here.
				 int totalCount = BetSchemeBuilder2.getInstance().getBetCount();
				 if (totalCount > 10000) {
					 ToastUtil.showToast("单倍方案金额不能多于2万,请重新选择方案内容!");
					 return;
				 } else{
					 // If the library already has schemes and nothing is picked, the button goes
					 // straight to the confirm page.
					 if (BetSchemeList.getInstance().size() > 0 && !BetSchemeBuilder2.getInstance().hasSelection()){
						 Navigator.openFragment(getActivity(), NumLotBetConfirmFragment.class);
						 exitActivity();
					 } else{
						 // The order is subclass validation, then loaded period info, then a 1300
						 // ms debounce, and only then are the pick added and the page left.
						 if (checkBetValid(totalCount, playType.code,BetSchemeBuilder2.getInstance().getBallMap())) {
							 if (periodInfo != null) {
								 if (!isRepeatClick("1")) {

									 addSchemeToCart();
								 }
							 } else {
								 showPeriodError();
							 }
						 }
					 }
				 }
				 break;
			 case R.id.tv_bottom_jiangjin:
				 openBonusInfo();
				 break;
			 case R.id.btn_num_lib:
				 // Same limit as the bet button, but a complete pick is added to the library and
				 // the screen stays open for more picks.
				 int totalCount2 = BetSchemeBuilder2.getInstance().getBetCount();
				 if (totalCount2 > 10000) {
					 ToastUtil.showToast("单倍方案金额不能多于2万,请重新选择方案内容!");
					 return;
				 } else{
					 if (BetSchemeList.getInstance().size() > 0) {
						 // A zero count with a selection means the chosen balls do not yet form a
						 // full bet, so it is refused; a zero count with no selection opens the
						 // library.
						 if (totalCount2 <= 0) {
							 if (BetSchemeBuilder2.getInstance().hasSelection()) {
								 ToastUtil.showToast("选择的号码尚未成为一注！");
							 } else {
								 Navigator.openFragment(getActivity(), NumLotBetConfirmFragment.class);
								 exitActivity();
							 }
						 } else {
							 addCurrentScheme();
						 }
					 } else{
						 if(checkBetValid(totalCount2,
								 playType.code,BetSchemeBuilder2.getInstance().getBallMap())){
							 if(periodInfo != null){
								 addCurrentScheme();
							 }else{
								 showPeriodError();
							 }
						 }
					 }
				 }
				 break;
			 default:
				 break;
		 }

	}


	private void openBonusInfo() {
		// The dialog receives a scheme freshly built from the builder's current pick.
		HistoricalWinDialog.showWinDialog(getActivity(), lottery.lotType,  BetSchemeBuilder2.getInstance().buildBetScheme());
	}

	/**
	 * Returns true when the last accepted press was under 1300 ms ago for "1" or under 1000 ms ago
	 * otherwise. Only an accepted press updates lastClickTime, so rejected presses do not extend
	 * the window. A zero or negative gap counts as a new press.
	 */
	private boolean isRepeatClick(String isAddBet) {
		long currentTime = System.currentTimeMillis();
		long timeDiff = currentTime - lastClickTime;
		if (isAddBet.equals("1")) {
			if (0 < timeDiff && timeDiff < 1300) {
				return true;
			}
		} else {
			if (0 < timeDiff && timeDiff < 1000) {
				return true;
			}
		}
		lastClickTime = currentTime;
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		// 创建摇一摇监听器
		shakeListener = new ShakeDetector(getActivity());
		shakeListener.setOnShakeListener(new ShakeDetector.OnShakeListener() {
			@Override
			public void onShake() {
				// 摇一摇,机选一注
				randomSelect();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		shakeListener.unregisterSensor();
	}

	/**
	 * 直接添加准备生成的方案到方案库, 并转去方案确认页
	 */
	public void addSchemeToCart() {
		// The scheme is built before the conflict check, and the conflict dialog rebuilds it when
		// it calls this method again.
		NumLotBetSchemeInfo betScheme = BetSchemeBuilder2.getInstance()
				.buildBetScheme();

		// 不同玩法不能同时加入方案库
		if (BetSchemeList.getInstance().size() > 0) {
			NumLotBetSchemeInfo firstScheme = BetSchemeList.getInstance()
					.getScheme(0);
			// The library keeps one play type, judged by its first scheme; a mismatch asks to
			// clear the library before adding.
			if (!playType.code.equals(firstScheme.getPlayType())) {
				showPlayTypeConflict();
				return;
			}
		}
		if ("edit_scheme".equals(sourceFrom)) {
			// In edit mode the old scheme is removed and the new one inserted at the same index,
			// so the list order is kept.
			BetSchemeList.getInstance().removeScheme(editSchemeIndex);
			BetSchemeList.getInstance().addScheme(editSchemeIndex, betScheme);
		} else {
			BetSchemeList.getInstance().addScheme(betScheme);
		}
		// The bonus range is set after the scheme is added, which works because the library is
		// given this same object.
		betScheme.setMinBouns(minBonus);
		betScheme.setMaxBouns(maxBonus);
		BetSchemeList.getInstance().init(this.lottery, playType.code,
				this.periodInfo);

		Bundle bundle = new Bundle();
		Navigator.openFragment(getActivity(), bundle,
				NumLotBetConfirmFragment.class);
		exitActivity();
	}

	/**
	 * Event 20 refreshes the summary, and with payload "need_notify" it also clears the area
	 * views; its payload must be non-null for toString. Event 30 carries new period info; a null
	 * payload triggers a reload. Both the builder registration and the summary are then redone.
	 */
	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {

			case 20:
				refreshBetSummary();
				if ("need_notify".equals(event.payload.toString())) {
					resetBetAreas();
					DebugLog.logDebug("refreshBetArea()............");
				}
				break;

			case 30:
				periodInfo = (NumLotPeriodInfo) event.payload;
				if (this.periodInfo != null) {
					this.betHelper.showPeriod(periodInfo);
				} else {
					loadPeriodInfo();
				}
				BetSchemeBuilder2.getInstance().setSelection(
						lottery.lotType, playType.code,
						betAreas);
				this.refreshBetSummary();
				break;
			default:
				break;
		}
	}

	/**
	 * 机选一注
	 */
	protected void randomSelect() {
		// Debounced with the 1000 ms window. When the builder supports random selection, the phone
		// vibrates for 100 ms, the pick and the views are cleared, and saveToStore runs 100 ms
		// later on the calling thread's looper. Any exception is printed and ignored.
		if(!isRepeatClick("0")) {
			try {
				if(BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
					vibrator.vibrate(100);
					BetSchemeBuilder2.getInstance().clearSelection();
					resetBetAreas();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							BetSchemeBuilder2.getInstance().saveToStore();
						}
					}, 100);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * 获取选择的注数
     */
	private int getBetCount(String playTypeCode,ArrayList<BetAreaView> betAreas) {
		// Returns the builder's count for its current selection.
		return  BetSchemeBuilder2.getInstance().getBetCount();
	}

	/**
	 * 刷新摘要信息，注数、奖金什么的
	 */
	protected void refreshBetSummary() {

		// Cost is 2 per bet unless the lottery is "21406" with play "1301", "1401" or "1501",
		// which cost 6, 10 and 14 per bet. For example, 3 bets cost 6, or 18 under "1301".
		int betNum = getBetCount(playType.code, betAreas);
		if (betNum > 10000) {
			ToastUtil.showToast("单倍方案金额不能多于2万,请重新选择方案内容!");
		}
		int betAmount = 0;
		if ("21406".equals(lottery.lotType) ) {
			if ("1301".equals(playType.code)) {
				betAmount = betNum * 6;
			} else if ("1401".equals(playType.code)) {
				betAmount = betNum * 10;
			} else if ("1501".equals(playType.code)) {
				betAmount = betNum * 14;
			} else {
				betAmount = betNum << 1;
			}
		} else {
			betAmount = betNum << 1;
		}

		String summary = CommonUtils.toColoredHtml("" + betNum, "#EAE41A")
				+ CommonUtils.toColoredHtml("注", "#ffffff")+"<br />"
				+CommonUtils.toColoredHtml("共", "#ffffff")
				+CommonUtils.toColoredHtml("" + betAmount, "#EAE41A")
				+CommonUtils.toColoredHtml("元", "#ffffff");
		betSummaryView.setText(Html.fromHtml(summary));

		// A bonus range is shown only for lotteries where isGpc is true, other than "30003", and
		// only with at least one bet; the calculator is chosen by lottery type.
		if (Lottery.isGpc(lottery.lotType) && betNum > 0
				&&!"30003".equals(lottery.lotType)) {// 计算奖金范围
			String bonusSummary = "";
			int[] bonusRange;
			HashMap<Integer, Vector<NumBetBallInfo>> selectedValueMap = BetSchemeBuilder2.getInstance().getBallMap();
			if (Lottery.isK3(lottery.lotType)) {
				bonusRange = ProxyInjector.getBonusRange(selectedValueMap, BetSchemeBuilder2.getInstance().playType);
			}else if (lottery.lotType.equals("30002")){
				bonusRange = BetViewFactory.computeRangeFromBets(selectedValueMap,playType.code);
			}else if (lottery.lotType.equals("60001")) {
				bonusRange = BetCalculator.getBonusTable(selectedValueMap,playType.code);
			}else {
				bonusRange = Eleven5Calc.getBonusRange(selectedValueMap,playType.code);
			}

			if (bonusRange != null && bonusRange.length > 0) {// 根据返回的奖金范围显示
				minBonus = bonusRange[0];
				maxBonus = bonusRange[1];
				// Profit is bonus minus cost. With a range of 9 to 18 and a cost of 6 this reads 9
				// to 18 and profit 3 to 12; equal ends are shown as a single value.
				if (betNum > 0) {// 盈利=中奖金额-投注金额
					if(minBonus == maxBonus) {
						bonusSummary = CommonUtils.toColoredHtml("若中奖，奖金", "#666666")
								+ CommonUtils.toColoredHtml("" + minBonus,

								"#d91d1e")
								+ CommonUtils.toColoredHtml("元，盈利","#666666")
								+ CommonUtils.toColoredHtml("" + (minBonus - betAmount), "#d91d1e")
								+ CommonUtils.toColoredHtml("元", "#666666");
					}else {
						bonusSummary = CommonUtils.toColoredHtml("若中奖，奖金", "#666666")
								+ CommonUtils.toColoredHtml("" + minBonus,
								"#d91d1e")
								+ CommonUtils.toColoredHtml("至","#666666")
								+ CommonUtils.toColoredHtml("" + maxBonus,"#d91d1e")
								+ CommonUtils.toColoredHtml("元，盈利","#666666")
								+ CommonUtils.toColoredHtml("" + (minBonus - betAmount), "#d91d1e")
								+ CommonUtils.toColoredHtml("至", "#666666")
								+ CommonUtils.toColoredHtml("" + (maxBonus - betAmount), "#d91d1e")
								+ CommonUtils.toColoredHtml("元", "#666666");
					}
				}
			}
			bonusTextView.setVisibility(View.VISIBLE);
			bonusTextView.setText(Html.fromHtml(bonusSummary));
			// In range mode the text is not clickable; only the historical-win mode below makes it
			// open the bonus dialog through handleClick.
			bonusTextView.setClickable(false);
		} else if (Lottery.isHistoricalWinLottery(lottery.lotType)//查询中奖纪录彩种
				&& betNum > 0) {
			bonusTextView.setVisibility(View.VISIBLE);
			bonusTextView.setGravity(Gravity.CENTER);
			bonusTextView.setCompoundDrawables(null, null, null, null);
			bonusTextView.setText("查询是否中过大奖？");
			bonusTextView.setBackgroundColor(Color.parseColor("#f6f8dc"));
			bonusTextView.setClickable(true);
		} else {
			bonusTextView.setVisibility(View.GONE);
		}

		// 把清空按钮显示出来
		if (betNum > 0) {
			clearButton.setClickable(true);
			clearButton.setImageResource(R.drawable.clean_icon_selector);
		}else{
			clearButton.setClickable(false);
			clearButton.setImageResource(R.drawable.clean_icon_pressed);
		}
		//更新方案按钮
		updateSchemeButtons(betNum);
	}


	@Override
	public void onPlayTypeSelected(BetItem pt) {
		if (pt != null) {

			this.playType = pt;
			AppPreferences.setCurrentPlay(lottery.lotType, playType.code);
			buildBetAreas(pt);
			onPlayTypeChanged(playType.code);

			if(Lottery.is11X5(lottery.lotType) && Lottery_11Xuan5.getIsLXBet(playType.code)){
				titleBar.trendButton.setVisibility(View.GONE);
				titleBar.trendLayout.setVisibility(View.GONE);
				titleBar.trendNewTag.setVisibility(View.GONE);
			}else{
				titleBar.trendButton.setVisibility(View.VISIBLE);
				titleBar.trendLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hook for subclasses, called after the areas for the new play are built; the default does
	 * nothing.
	 */
	protected void onPlayTypeChanged(String playType){

	}
	
	private void confirmClearAll() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing only the builder is not enough to update the screen; the "need_notify"
				// event makes onEventReceived refresh the summary and clear the views.
				BetSchemeBuilder2.getInstance().clearSelection();
				EventPoster.postEvent(20, "need_notify");
				dialog.dismiss();
			}
		};
		DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定清空所有选择的内容吗？", listener);
	}

	/**
	 * Clears the whole library on confirm and then repeats addSchemeToCart, which now passes the
	 * play-type check.
	 */
	private void showPlayTypeConflict() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				BetSchemeList.getInstance().clear();
				dialog.dismiss();
				addSchemeToCart();
			}
		};
		DialogUtil.showSingleButtonDialog(getActivity(), "提示",
				"不支持多种玩法同时选择\n您需要删除已选号码才可切换",
				listener);
	}

	private void showPeriodError() {
		DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showLoading();
				loadPeriodInfo();
				dialog.dismiss();
			}
		};
		DialogUtil.showDialog(getActivity(), "提示", "获取当前期次信息失败，请重新获取后提交！",
				"重新获取", null, retryListener, null);
	}

	/**
	 * 重置号码选择区
	 */
	protected void resetBetAreas() {
		// Clears only the views; the builder's selection is cleared separately by the callers.
		for (BetAreaView betAreaController : betAreas) {
			betAreaController.reset();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private View.OnClickListener createRightPopListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightPopup == null) {
					rightPopup = new HelpMenuPopup(getActivity());
				}
				// Menu positions map to FAQ, play intro, trend chart, call center and prize table;
				// other positions do nothing.
				rightPopup.show(Lottery.getRightPopArrayList(lottery.lotType), new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						if(position == 0){
							Navigator.openFaq(getActivity());
						}else if(position == 1){
							Navigator.openPlayIntro(getActivity(), lottery.lotType);
						}else if(position == 2){
							openTrendChart();
						}else if(position == 3){
							Navigator.openCallCenter(getActivity());
						} else if(position == 4){
							Navigator.openPrizeTable(getActivity(),playType.code);
						}
					}
				});
				rightPopup.showAtAnchor(v);
			}
		};
	}

	private View.OnClickListener createRandomCountListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (countPopup == null) {
					countPopup = new RandomBetPopup(getActivity());
				}
				countPopup.show(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// A blank or non-numeric item leaves the count at 1, which takes the
						// single random-pick path.
						String item = (String) parent.getItemAtPosition(position);
						int num = 1;
						if (!CommonUtils.isBlank(item)) {
							try {
								num = Integer.valueOf(item);
							} catch (Exception e) {

							}
						}
						applyRandomCount(num);
					}
				});


				if (!countPopup.isShowing()) {
					countPopup.showAtAnchor(v);
				}

			}

		};
	}

	/**
	 * Each round clears the builder, saves a random pick, snapshots it as a scheme and clears
	 * again, so the builder ends empty. If isRandomSelectSupported is false, the list stays empty, and
	 * addSchemes still opens the confirm page.
	 */
	private void applyRandomCount(int randomNum) {
		// One pick uses randomSelect and stays on this screen; larger counts build schemes and go
		// to the confirm page through addSchemes.
		if (randomNum == 1) {
			randomSelect();
		} else {
			ArrayList<NumLotBetSchemeInfo> ballSchemes = new ArrayList<>();
			for(int i = 0; i < randomNum; i++) {
				try {
					if(BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
						BetSchemeBuilder2.getInstance().clearSelection();

						BetSchemeBuilder2.getInstance().saveToStore();
						ballSchemes.add(BetSchemeBuilder2.getInstance().buildBetScheme());
						BetSchemeBuilder2.getInstance().clearSelection();
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			addSchemes(ballSchemes);
		}
	}

	/**
	 * 增量方案到方案库
	 * @param schemes
	 */
	public void addSchemes(ArrayList<NumLotBetSchemeInfo> schemes) {

		// A null or empty list skips adding but still opens the confirm page.
		if (!(schemes == null || schemes.size() <= 0)) {
			// 先增加到方案库中
			for (int index = 0; index < schemes.size(); index++) {
				NumLotBetSchemeInfo betScheme = schemes.get(index);

				// 不同玩法不能同时加入方案库
				if (BetSchemeList.getInstance().size() > 0) {
					NumLotBetSchemeInfo firstScheme = BetSchemeList.getInstance().getScheme(0);
					// On a play-type conflict, adding stops and the dialog clears the library,
					// then reruns this method with the same list.
					if (!playType.code.equals(firstScheme.getPlayType())) {

						/*
						 * 有冲突，弹出清空提示
						 */
						final ArrayList<NumLotBetSchemeInfo> pendingSchemes = schemes;
						showConflictDialog(new Runnable() {
							@Override
							public void run() {
								addSchemes(pendingSchemes);
							}
						});
						return;
					}
				}

				// In edit mode each scheme in the list is written to the same editSchemeIndex slot
				// in turn.
				if ("edit_scheme".equals(sourceFrom)) {
					BetSchemeList.getInstance().removeScheme(editSchemeIndex);
					BetSchemeList.getInstance().addScheme(editSchemeIndex, betScheme);
				} else {
					BetSchemeList.getInstance().addScheme(betScheme);
				}
				betScheme.setMinBouns(minBonus);
				betScheme.setMaxBouns(maxBonus);
				BetSchemeList.getInstance().init(lottery, playType.code,
						periodInfo);

			}
		}
		Navigator.openFragment(getActivity(), NumLotBetConfirmFragment.class);
		exitActivity();
	}

	public void addCurrentScheme() {
		// Unlike addSchemeToCart, this stays on the page: after adding, it clears the builder and
		// views and resets the buttons as if no bet were picked.
		NumLotBetSchemeInfo betScheme = BetSchemeBuilder2.getInstance().buildBetScheme();

		if(BetSchemeList.getInstance().size() > 0) {
			NumLotBetSchemeInfo firstScheme = BetSchemeList.getInstance().getScheme(0);
			if (!playType.code.equals(firstScheme.getPlayType())) {
				showConflictDialog(new Runnable() {
					@Override
					public void run() {
						addCurrentScheme();
					}
				});
				return;
			}
		}

		if ("edit_scheme".equals(sourceFrom)) {
			BetSchemeList.getInstance().removeScheme(editSchemeIndex);
			BetSchemeList.getInstance().addScheme(editSchemeIndex, betScheme);
		} else {
			BetSchemeList.getInstance().addScheme(betScheme);
		}
		betScheme.setMinBouns(minBonus);
		betScheme.setMaxBouns(maxBonus);
		BetSchemeList.getInstance().init(lottery, playType.code, periodInfo);

		BetSchemeBuilder2.getInstance().clearSelection();
		resetBetAreas();
		updateSchemeButtons(0);
	}

	/**
	 * The badge shows the library size, capped as "99+" (150 schemes show "99+"); the button reads
	 * "view library" only when the library is non-empty and no bet is picked.
	 */
	private void updateSchemeButtons(int currentBetCount) {
		if (BetSchemeList.getInstance().size() > 0) {
			recommendCountView.setVisibility(View.VISIBLE);
			if (currentBetCount > 0){
				numLibButton.setText("添加号码库");
			} else{
				numLibButton.setText("查看号码库");
			}
		} else {
			recommendCountView.setVisibility(View.GONE);
			numLibButton.setText("添加号码库");
		}
		if (BetSchemeList.getInstance().size() > 99) {
			recommendCountView.setText("99+");
		} else {
			recommendCountView.setText(BetSchemeList.getInstance().size()+"");
		}
	}

	/**
	 * Clears the scheme library on confirm, then runs retry to add the schemes again.
	 */
	private void showConflictDialog(final Runnable retry) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The library is cleared and the dialog dismissed before retry runs, so the
				// retried add finds an empty library and passes the check.
				BetSchemeList.getInstance().clear();
				dialog.dismiss();
				retry.run();
			}
		};
		DialogUtil.showSingleButtonDialog(getActivity(), "提示",
				"不支持多种玩法同时选择\n您需要删除已选号码才可切换",
				listener);
	}

	@Override
	public void finishHost() {
		confirmAndReturn();
	}

	/**
	 * Called from buildBetAreas after the area views exist and before they are registered with the
	 * builder.
	 */
	public  abstract void onBetAreasReady(String play,ArrayList<BetAreaView> betAreas);
	/**
	 * 校验投注内容
     */
	public abstract boolean checkBetValid(int bettingCount, String playType,HashMap<Integer, Vector<NumBetBallInfo>> selectedValueMap);

}
