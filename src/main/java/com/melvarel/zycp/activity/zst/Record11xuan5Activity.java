/*
 * Shows the draw history and trend charts for one lottery and play type, with a number-picking
 * area and a bet button below them. loadData reads the lottery, play type and optional period from
 * the intent, then fetches trend data. Each trend result rebuilds the pager pages and the bet
 * areas for the selected play type. A shared CountdownManager drives the period-deadline text.
 * Ball selections live in the BetSchemeBuilder2 singleton, which the summary, validation and
 * submit steps all read. Submitting moves the scheme into BetSchemeList, opens the confirm page
 * and finishes this one.
 */
package com.melvarel.zycp.activity.zst;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.CountdownManager;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.fragment.bet.BetRecordFragment;
import com.melvarel.zycp.fragment.bet.ColdPanel;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.fragment.bet.RecordTrendFragment;
import com.melvarel.zycp.fragment.bet.ShapeTrendFragment;
import com.melvarel.zycp.fragment.bet.TrendFragment;
import com.melvarel.zycp.fragment.bet.TrendListFragment;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bet.Eleven5Calc;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.BetDataHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;
import com.melvarel.zycp.view.PlayTypeSwitchPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

/**
 * 
 * 11选5走势页面
 */
public class Record11xuan5Activity extends BaseActivity implements PlayTypeSwitchPopup.PlayTypeSelectListener{
	
	/**
	 * Kept so onPlayTypeSelected can rewrite the title text after the title bar has been set up.
	 */
	private TitleBar				activityViews;			// 标题栏相关
	private TabPageIndicator 		tabIndicator;			// 页签
	private LinearLayout			betContentLayout;					// 选号区域
	private ViewPager				viewPager;				// 页面容器
	private View 					progressBarView;		// 选号区域遮罩层
	private FragmentPagerAdapter	pagerAdapter;			// 页面adapter
	private FragmentManager			fragmentManager;		// fragment管理器

	private TextView				endTimeView;			// 开奖截止view
	private TextView				betCountView;			// 注数view
	private TextView				moneyView;				// 金额view
	private Button					betButton;				// 投注按钮

	private ArrayList<BetItem>		betPlayTypes;			// 当前彩种的投注玩法列表
	private BetItem					selectedPlayType;		// 当前选中的投注玩法
	private Lottery					lottery;				// 彩种相关信息
	private NumLotPeriodInfo		periodInfo;				//期次信息,包括 期次，截止时间等
	private NumLotZoushiInfo		trendInfo;				//走势信息

	private final String[] defaultTitles = { "开奖号码", "走势图", "大小/奇偶" };	//默认页面标题
	private final String[] trendTitles = { "开奖号码", "走势图", "形态" };			//0101玩法对应的页面标题
	private final String[] wanQianTitles = { "开奖号码", "万位走势", "千位走势", "形态" };	//0901玩法对应的页面标题
	private final String[] wanQianBaiTitles = { "开奖号码", "万位走势", "千位走势", "百位走势" };	//1001玩法对应的页面标题

	/**
	 * Rebuilt by loadBetAreas for each play type; the same list is handed to BetSchemeBuilder2 and
	 * walked by refreshBetAreas.
	 */
	private ArrayList<BetAreaView> betAreas = new ArrayList<BetAreaView>();

	/**
	 * Set by refreshBetSummary from Eleven5Calc and copied into the scheme by submitBet; if the
	 * calculation returns null or an empty array, the previous values stay.
	 */
	private int		minBonus = 0;														// 选中号码球后计算的最小奖金
	private int		maxBonus = 0;														// 选中号码球后计算的最大奖金
	/**
	 * Holds only the period-end dialog, so a new one can dismiss the one still showing.
	 */
	private Dialog  dialog;

	/**
	 * Created on the first tap of the play-type view and reused after that, so its dismiss
	 * listener is attached only once.
	 */
	private PlayTypeSwitchPopup playTypePopup;

	/**
	 * Counts period requests since the last successful one; requestPeriodInfo increments it and
	 * retries on error while it is at most 3.
	 */
	int retryCount = 0;

	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	/*标题栏，包括刷新以及玩法选择*/
	@Override
	protected void onTitleBarInit(final TitleBar titleBar) {
		// Relies on lottery and selectedPlayType already being set by loadIntentData, because the
		// title text below reads both.
		activityViews = titleBar;

		// The play-type switcher and its arrow appear only when the lottery has more than one play
		// type.
		if (betPlayTypes != null && betPlayTypes.size() > 1) {
			titleBar.trendIcon.setVisibility(View.VISIBLE);
			titleBar.playTypeView.setVisibility(View.VISIBLE);

			/*玩法选择*/
			titleBar.playTypeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Animation rotateDown = AnimationUtils.loadAnimation(Record11xuan5Activity.this, R.anim.wanfa_icon_down);
					final Animation rotateUp = AnimationUtils.loadAnimation(Record11xuan5Activity.this, R.anim.wanfa_icon_up);

					if (Record11xuan5Activity.this.playTypePopup == null) {
						playTypePopup = new PlayTypeSwitchPopup(Record11xuan5Activity.this, lottery.lotType, betPlayTypes, Record11xuan5Activity.this);
						playTypePopup.setDismissCallback(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								titleBar.trendIcon.startAnimation(rotateUp);
							}
						});
					}
					// fillAfter keeps the arrow in its rotated position after each animation ends,
					// so it stays down while the popup is open and returns up on dismiss.
					rotateDown.setFillAfter(true);
					rotateUp.setFillAfter(true);

					// A tap while the popup is already showing does nothing, so the down animation
					// never plays twice in a row.
					if (!playTypePopup.isShowing()) {
						playTypePopup.showAt(titleBar.anchorView);
						titleBar.trendIcon.startAnimation(rotateDown);
					}
				}
			});
		}

		titleBar.refreshButton.setVisibility(View.VISIBLE);
		titleBar.refreshButton.setText("刷新");
		titleBar.refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Refreshing refetches the trend data, which also rebuilds the pages and bet areas
				// in the success callback.
				requestTrendInfo();
			}
		});

		titleBar.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitPage();
			}
		});

		titleBar.titleText.setText(lottery.lotName + "-" + selectedPlayType.text);
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// Both extras are read without null checks, so the intent must carry an extras bundle with
		// a lotteryType the Lottery lookup recognises.
		String type = data.getString("playType");
		String lotteryType = data.getString("lotteryType");
		lottery = Lottery.getLotteryById(lotteryType);

		betPlayTypes = lottery.getBetPlayTypeArr();
		// The item whose code matches the requested playType becomes the selection and is flagged;
		// if none matches, selectedPlayType keeps its previous value.
		if (!TextUtils.isEmpty(type)) {
			for (BetItem item : betPlayTypes) {
				if(type.equals(item.code)){
					selectedPlayType = item;
					selectedPlayType.flag = true;
				}
			}
		}

		// A period passed in by the caller starts the countdown at once; otherwise it is fetched,
		// and the countdown starts when the fetch succeeds.
		periodInfo = (NumLotPeriodInfo) data.getSerializable("periodInfo");
		if (periodInfo != null) {
			startCountdown();
		}else {
			requestPeriodInfo();
		}
	}
	
	/*设置页面布局*/
	@Override
	protected void initData() {
		setContentView(R.layout.record_q2zx_fragment);
	}

	@Override
	protected void bindEvents() {
		tabIndicator = (TabPageIndicator) findView(R.id.tpi_q2zx_indicate);
		viewPager = (ViewPager) findView(R.id.vp_q2zx_pager);
		progressBarView = findViewById(R.id.fl_progressBar);
		betContentLayout = (LinearLayout) findView(R.id.ll_betContent);

		endTimeView = (TextView) findView(R.id.tv_endTime);
		betCountView = (TextView) findView(R.id.tv_betCount);
		moneyView = (TextView) findView(R.id.tv_money);

		betButton = (Button) findView(R.id.btn_bet);
		betButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		loadIntentData();
		// Loads the intent first, because the trend request below needs lottery.lotType and its
		// callback needs selectedPlayType.
		AppPreferences.setHasStartedZsPage(true);
		
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}

		requestTrendInfo();   //获取走势信息
	}

	/*设置下面走势界面内容*/
	private void loadPageAdapter(final BetItem betType) {
		final String playCode = betType.code;
		// Created on the calling thread, so the message sent from the worker thread is handled
		// there; attaching the adapter and indicator happens in that handler.
		Handler handler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				viewPager.setAdapter(pagerAdapter);
				tabIndicator.setVisibility(View.VISIBLE);
				tabIndicator.setViewPager(viewPager);
				tabIndicator.notifyDataSetChanged();
				// Opens on page 1, the first trend page, rather than on the draw-number page.
				tabIndicator.setCurrentItem(1);
			};
		};

		/*按玩法创建走势页面adapter*/
		new Thread() {
			public void run() {
				// The title set picked here must match the page set picked in createPages for the
				// same code: 3 titles for 0101 and the default, 4 for 0901 and 1001.
				if(playCode.equals("0101"))
					pagerAdapter = new PlayPagerAdapter(fragmentManager, trendTitles, playCode);
				else if(playCode.equals("0901"))
					pagerAdapter = new PlayPagerAdapter(fragmentManager, wanQianTitles, playCode);
				else if(playCode.equals("1001"))
					pagerAdapter = new PlayPagerAdapter(fragmentManager, wanQianBaiTitles, playCode);
				else
					pagerAdapter = new PlayPagerAdapter(fragmentManager, defaultTitles, playCode);
				
				if (fragmentManager.getFragments() != null) {
					fragmentManager.getFragments().clear();
				}
				handler.sendEmptyMessage(0);
			};
		}.start();
		
		// Runs right away on the calling thread, without waiting for the pager adapter to be
		// built.
		loadBetAreas(betType);
	}
	
	/**
	 * Serves a fixed page array built once per play type; the count and titles come from the title
	 * array passed in.
	 */
	class PlayPagerAdapter extends FragmentPagerAdapter {

		Fragment[] pages;
		String[] titles;
		FragmentManager fragmentManager;

		String playType;
		BetRecordFragment lotteryFragment;
		TrendFragment trendFragment;
		TrendListFragment qianFragment;
		TrendFragment baiFragment;
		TrendFragment wanFragment;
		ShapeTrendFragment sumFragment;
		RecordTrendFragment shapeFragment;
		
		public PlayPagerAdapter(FragmentManager fm, String[] titles, String playType) {
			super(fm);
			fragmentManager = fm;
			this.titles = titles;
			this.playType = playType;
			pages = createPages(playType);
		}
		
		/**
		 * Page 0 is always a BetRecordFragment for the play type; the later pages depend on the
		 * code, for example 0901 gives two TrendFragments and a TrendListFragment, four pages in
		 * all.
		 */
		private Fragment[] createPages(String playType) {
			Fragment[] pages = null;
			if (playType.equals("0101")) {
				lotteryFragment = new BetRecordFragment().setBetType(playType);
				trendFragment = new TrendFragment().setPlayTypeAndTitle(playType, "万位走势");
				sumFragment = new ShapeTrendFragment();
				pages = new Fragment[] { lotteryFragment, trendFragment, sumFragment };
			}else if (playType.equals("0901")) {
				lotteryFragment = new BetRecordFragment().setBetType(playType);
				trendFragment = new TrendFragment().setPlayTypeAndTitle(playType, "万位走势");
				wanFragment = new TrendFragment().setPlayTypeAndTitle(playType, "千位走势");
				qianFragment = new TrendListFragment().setLotType(playType);
				pages = new Fragment[] { lotteryFragment, trendFragment, wanFragment, qianFragment };
			}else if (playType.equals("1001")) {
				lotteryFragment = new BetRecordFragment().setBetType(playType);
				trendFragment = new TrendFragment().setPlayTypeAndTitle(playType, "万位走势");
				wanFragment = new TrendFragment().setPlayTypeAndTitle(playType, "千位走势");
				baiFragment = new TrendFragment().setPlayTypeAndTitle(playType, "百位走势");
				pages = new Fragment[] { lotteryFragment, trendFragment, wanFragment, baiFragment };
			}else {
				lotteryFragment = new BetRecordFragment().setBetType(playType);
				trendFragment = new TrendFragment().setPlayTypeAndTitle(playType, "");
				shapeFragment = new RecordTrendFragment().setPlayType(playType);
				pages = new Fragment[] { lotteryFragment, trendFragment, shapeFragment };
			}
			return pages;
		}
		
		@Override
		public int getCount() {
			// Relies on titles and pages having the same length; a longer title array would make
			// getItem index past the page array.
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return pages[position];
		}

		@Override
		public long getItemId(int position) {
			// getFragments() hands out a copy, so clearing it keeps the old pages: another play type's pages get their own ids.
			return playType.hashCode() * 10L + position;
		}
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.btn_bet:
			// The count and ball map are read from BetSchemeBuilder2, which holds the current
			// selection.
			boolean isValidCount = isValidBetCount(BetSchemeBuilder2.getInstance().getBetCount(), selectedPlayType.code, BetSchemeBuilder2.getInstance().getBallMap());
			if(isValidCount){
				// Without period info the bet cannot be placed, so the user is offered a refetch
				// instead.
				if (periodInfo != null) {
					submitBet();
				}else {
					showRefetchDialog();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// Event 20 updates the bet summary; a "need_notify" payload also redraws every bet area
		// from the builder's selection.
		case 20:
			// 刷新注数、金额、奖金
			refreshBetSummary();
			if("need_notify".equals(event.payload.toString())){
				refreshBetAreas();
				DebugLog.logDebug("refreshBetArea()............");
			}
			break;
		}
	}
	
	@Override
	public void onPlayTypeSelected(BetItem beItem) {
		selectedPlayType = beItem;
		// The overlay covers the bet area for a fixed 1700 ms while the pages and bet areas are
		// rebuilt.
		progressBarView.setVisibility(View.VISIBLE);
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				progressBarView.setVisibility(View.GONE);
			}
		}, 1700);
		
		activityViews.titleText.setText(lottery.lotName + "-" + selectedPlayType.text);
		loadPageAdapter(selectedPlayType);
	}

	public void loadBetAreas(BetItem betType) {
		// Clears the old views and list first, so each call leaves exactly one BetAreaView per
		// area info, indexed from 0.
		ArrayList<NumLotBetAreaInfo> betAreaInfoList = lottery.getBetAreaInfoList(betType.code);
		betContentLayout.removeAllViews();
		betAreas.clear();

		for (int i = 0; i < betAreaInfoList.size(); i++) {
			NumLotBetAreaInfo betAreaInfo = betAreaInfoList.get(i);
			BetAreaView betArea = new BetAreaView(this, lottery.lotType, betType.code, betAreaInfo, i);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			betContentLayout.addView(betArea.getView(), linearParams);

			betAreas.add(betArea);
		}
		// Registers the new areas with BetSchemeBuilder2 before refreshBetSummary, so the count
		// and money reflect the new play type's selection.
		BetDataHelper.dispatchBetAreas(lottery.lotType, selectedPlayType.code, betAreas);
		BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, betType.code, betAreas);
		refreshBetSummary();
	}

	/*获取走势图信息*/
	public NumLotZoushiInfo getTrendInfo() {
		return trendInfo;
	}
	
	private void requestTrendInfo() {
		ResultCallback callbackHolder = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				// Every successful fetch replaces trendInfo and rebuilds the pager and bet areas;
				// an error leaves the current pages as they are.
				trendInfo = (NumLotZoushiInfo) model.getResultObject();
				loadPageAdapter(selectedPlayType);
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};

		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for 100 periods of chart data for this lottery; the loading view is shown before
		// the call and removed in onFinish.
		params.put("lotid", lottery.lotType);
		params.put("q", "100");
		showLoadingView();
		RequestApi.fetchChartDataList(params, callbackHolder);
	}

	private void refreshBetSummary() {
		int betCount = getBetCount(selectedPlayType.code, betAreas);
		int money = 0;
		// Only lottery 21406 prices play codes 1301, 1401 and 1501 differently: 6, 10 and 14 per
		// bet. Everything else costs 2 per bet, so 3 bets under 1401 show 30 and 3 bets elsewhere
		// show 6.
		if("21406".equals(lottery.lotType)) {
			if("1301".equals(selectedPlayType.code)){
				money = betCount * 6;
			}else if("1401".equals(selectedPlayType.code)){
				money = betCount * 10;
			}else if("1501".equals(selectedPlayType.code)){
				money = betCount * 14;
			}else{
				money = betCount * 2;
			}
		}else{
			money = betCount * 2;
		}
		
		String betCount_Str = CommonUtils.toColoredHtml("" + betCount, "#EAE41A") + CommonUtils.toColoredHtml("注", "#ffffff");
		String money_Str = CommonUtils.toColoredHtml("" + money, "#EAE41A") + CommonUtils.toColoredHtml("元", "#ffffff");
		betCountView.setText(Html.fromHtml(betCount_Str));;
		moneyView.setText(Html.fromHtml(money_Str));;

		// The result is read as a two-element array holding the minimum at index 0 and the maximum
		// at index 1.
		int[] bouns = Eleven5Calc.getBonusRange(BetSchemeBuilder2.getInstance().getBallMap(), selectedPlayType.code);
		if(bouns != null && bouns.length > 0){
			minBonus = bouns[0];
			maxBonus = bouns[1];
		}
	}

	private int getBetCount(String betType, ArrayList<BetAreaView> betAreaList) {
		// The count comes from the BetSchemeBuilder2 singleton, not from the arguments.
		return BetSchemeBuilder2.getInstance().getBetCount();
	}

	/*验证号码是否选择完成*/
	public boolean isValidBetCount(int betCount, String betType, HashMap<Integer, Vector<NumBetBallInfo>> ballMap) {
		boolean isValid = true;
		// A zero count with nothing selected, where random picking is supported, goes to initViews
		// instead of the toast; any non-positive count still returns false.
		if (betCount <= 0) {
			isValid = false;
			if(!BetSchemeBuilder2.getInstance().hasSelection() && BetSchemeBuilder2.getInstance().isRandomSelectSupported()){
				initViews();
			}else{
				ToastUtil.showToast("选择的号码尚未成为一注！");
			}
		}
		return isValid;
	}

	/*随机产生一注*/
	protected void initViews() {
		try {
			// Clears the builder's selection and redraws the areas, then saves to the store 100 ms
			// later on this thread's handler; any exception is only printed.
			if(BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
				BetSchemeBuilder2.getInstance().clearSelection();
				refreshBetAreas();

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						BetSchemeBuilder2.getInstance().saveToStore();
					}
				}, 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showRefetchDialog() {
		// The refetch button shows the loading view and requests the period again; a successful
		// fetch starts the countdown.
		DialogUtil.showDialog(this, "提示", "获取当前期次信息失败，请重新获取后提交！", "重新获取", null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showLoadingView();
				requestPeriodInfo();
				dialog.dismiss();
			}
		}, null);
	}

	protected void requestPeriodInfo() {
		// Incremented before each request, so the first call makes it 1 and errors retry at 1, 2
		// and 3, giving at most four requests in a row.
		retryCount++;
		ResultCallback callbackHolder = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				// Only a response with code 3001 stores the period, resets the retry count and
				// starts the countdown; other codes leave periodInfo unchanged.
				if (model.code.equals("3001")) {
					periodInfo = (NumLotPeriodInfo) model.getResultObject();
					retryCount = 0;
					startCountdown();
				} 
			}

			@Override
			public void onError() {
				if(retryCount <= 3){
					requestPeriodInfo();
				}
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		showLoadingView();
		RequestApi.fetchLotteryInfo(lottery.lotType, callbackHolder);
	}

	public void submitBet() {
		NumLotBetSchemeInfo scheme = BetSchemeBuilder2.getInstance().buildBetScheme();
	    // Every scheme in the list must share one play type, so a mismatch with the first stored
	    // scheme is sent to the switch dialog instead of being added.
	    if(BetSchemeList.getInstance().size() > 0){
	    	NumLotBetSchemeInfo schemeInfo = BetSchemeList.getInstance().getScheme(0);
	    	if(!selectedPlayType.code.equals(schemeInfo.getPlayType())){
	    		showSwitchPlayTypeDialog();
	    		return;
	    	}
	    }
		scheme.setMinBouns(minBonus);
		scheme.setMaxBouns(maxBonus);
		BetSchemeList.getInstance().addScheme(scheme);
		// The list is initialised with the lottery, play code and period before the confirm page
		// opens, so that page can read them.
		BetSchemeList.getInstance().init(lottery, selectedPlayType.code, periodInfo);
		Navigator.openFragment(this, NumLotBetConfirmFragment.class);

		EventPoster.postClassCode0(ColdPanel.class);
		// Going through finish stops the shared countdown as this page closes.
		finish();
	}
	
	private void showSwitchPlayTypeDialog(){
		DialogUtil.showSingleButtonDialog(this, "提示", "不支持多种玩法同时选择\n您需要删除已选号码才可切换", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clears the stored schemes and then calls submitBet again; with the list empty,
				// the play-type check passes.
				BetSchemeList.getInstance().clear();
				dialog.dismiss();
				submitBet();
			}
		});
	}

	private void startCountdown() {
		CountdownManager manager = CountdownManager.getInstance();
		// Replaces any listener left by another page on the shared manager, then stops and
		// restarts the timer. The period's remaining time then ticks down in 1000 ms steps.
		manager.setListener(new CountdownManager.CountdownListener() {
			@Override
			public void onTick(long millisUntilFinished) {
				// Writing the remaining time back into periodInfo lets exitPage and the confirm
				// page resume from the current value.
				periodInfo.setRemainMill(millisUntilFinished);

				String[] timeArr = CountdownManager.getInstance().formatTime(millisUntilFinished);

				int gap = calcIssueGap(periodInfo.issue);
				if (gap > 1 && gap < 10) {
					if (millisUntilFinished < 60 * 1000) {
						if(millisUntilFinished % 3 == 0) {
							refreshHandler.sendEmptyMessage(0);
						}
					}else {
							if (millisUntilFinished == 60 * 1000) {
								int n = new Random().nextInt(3);
								refreshHandler.sendEmptyMessageDelayed(0, n * 1000);
							}
					}
				}

				// formatTime's array is read with minutes at index 1 and seconds at index 2.
				String minute = timeArr[1];
				String second = timeArr[2];
				if (periodInfo != null) {
					// Only the last two characters of the issue are shown; for example, an issue
					// ending in 42 shows as period 42.
					String period = periodInfo.issue.substring(periodInfo.issue.length() - 2);
					String start = CommonUtils.toColoredHtml("距", "#ffffff");
					String mid = CommonUtils.toColoredHtml(period, "#EAE41A");
					String end = CommonUtils.toColoredHtml("期截止：", "#ffffff");

					String minText = CommonUtils.toColoredHtml(minute, "#EAE41A");
					String minLab = CommonUtils.toColoredHtml("分", "#ffffff");
					String secText = CommonUtils.toColoredHtml(second, "#EAE41A");
					String secLab = CommonUtils.toColoredHtml("秒", "#ffffff");
					String htmlText = start+mid+end+minText+minLab+secText+secLab;
					endTimeView.setText(Html.fromHtml(htmlText));
				}
			}

			@Override
			public void onFinish() {
				// On expiry the text switches to the closed message for the same issue, event 23
				// is posted and the period-end dialog opens.
				String periodText = "第" + periodInfo.issue.substring(periodInfo.issue.length() - 2) + "期";
				String closedText = CommonUtils.toColoredHtml("已截止,请等待下一期", "#bc2238");
				String htmlText = periodText + closedText;
				endTimeView.setText(Html.fromHtml(htmlText));

				EventPoster.postCode23("");

				showPeriodEndDialog();
			}
		});

		manager.stop();
		if (periodInfo != null) {
			manager.start(periodInfo.getRemainMill(), 1000);
		}
	}

	// 修正的期次差值
	protected int calcIssueGap(String currIssue) {
		// Returns 1 when no trend data has arrived yet. Otherwise it compares the current issue
		// with the larger of the issues of the first and last trend items.
		if (trendInfo == null) {
			return 1;
		}
		NumLotZoushiInfo.ZoushiItem last = trendInfo.data.get(0);
		NumLotZoushiInfo.ZoushiItem first = trendInfo.data.get(trendInfo.data.size() - 1);
		String firstIssue = last.issue;
		String lastIssue = first.issue;

		int gap = 1;
		try {
			long begin = Long.parseLong(firstIssue);
			// Example: item issues 100 and 61 with current issue 103 give end = 100 and gap = 3;
			// any parse failure leaves gap at 1.
			long end = Long.parseLong(lastIssue) >= begin ? Long.parseLong(lastIssue) : begin;
			gap = (int) Math.abs(Long.parseLong(currIssue) - end);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gap;
	}

	private void showPeriodEndDialog() {
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming fetches the next period; its success restarts the countdown through
				// startCountdown.
				requestPeriodInfo();
				dialog.dismiss();
			}
		};

		// Any earlier period-end dialog is dismissed first, so only one is showing at a time.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogUtil.createDialog(this, "提示", periodInfo.issue + "期已截止，请确认期次投注！", "确定", null, positiveListener, null);
		dialog.show();
	}

	private void refreshBetAreas() {
		// Redraws each area from the builder's current selection.
		for(BetAreaView betAreaView : betAreas){
			betAreaView.refresh();
		}
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}

	protected void exitPage() {
		// Posts event 30 with the current period, which may be null if none was loaded, before
		// closing the page.
		EventPoster.postEvent(30, periodInfo);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Stopped after super.finish, so leaving this page ends the countdown it started.
		CountdownManager.getInstance().stop();
	}

	@Override
	protected void onDestroy() {
		// After finish() the next page (the bet confirm page) may already own the shared countdown.
		if (!isFinishing()) {
			CountdownManager.getInstance().stop();
		}
		super.onDestroy();
	}
}
