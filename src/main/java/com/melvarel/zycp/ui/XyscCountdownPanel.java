/*
 * Shows a lottery countdown to the sales cutoff, the previous draw's three number balls, and a
 * trend list with play tabs on top of LotteryResultPanel. showPeriod stores the period and
 * restarts the shared CountdownManager, whose one-second ticks update the remaining-time text.
 * When the previous issue's numbers are known, a tick stops the ball flips one by one and may post
 * code 27. Otherwise it shows "?" balls, spins them and may post code 23. setAwardList supplies
 * the history that getMinCount uses to measure how far the latest known draw trails the current
 * issue. When the countdown finishes, the panel marks the issue closed, posts events and shows a
 * confirmation dialog.
 */
package com.melvarel.zycp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.CountdownManager;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ScreenUtil;
import com.stone.android.view.Panel;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TagAdapter;
import com.melvarel.zycp.adapter.ZouShiTagAdapter;
import com.melvarel.zycp.trend.adapter.XyscTrendAdapter;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ZstXyscInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Xysc;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.FlipAnimation;

import java.util.ArrayList;

/**
 * 开奖倒计时、开奖号码与走势标签面板
 */
public class XyscCountdownPanel extends LotteryResultPanel {
	private TextView kaijiangStateView;
	private LinearLayout ballContainer;
	private TextView jiezhiStateView;
	private TextView jiezhiTimeView;
	private FlipAnimation rotateAnim;
	private LinearLayout countdownRoot; // 倒计时根部局

	private int screenWidth, ballSize;

	private TabItem[] tabs;
	private XyscTrendAdapter awardAdapter; // 奖号日志适配器
	Dialog tipDialog;
	// 走势标签
	private TagAdapter tagController;
	private ArrayList<ZstXyscInfo.AwardNumItem> awardNumList;

	private Lottery lottery;
	private Panel panel;
	private Context context;
	private LayoutInflater inflater;

	/** 剩余毫秒数区间的下限 */
	private int lowerBoundMill = 360 * 1000;
	/** 剩余毫秒数区间的上限 */
	private int upperBoundMill = 380 * 1000;
	/** 是否正在动画 */
	private boolean animating = false;

	/**
	 * Index of the next ball to stop in the handler chain started by updateTitleVisibility.
	 */
	int animIndex = 0;
	View currentBall = null;

	public XyscCountdownPanel(Lottery lottery, Context context, Panel panel) {
		super(lottery, context, panel);
		this.lottery = lottery;
		this.context = context;
		this.panel = panel;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = ScreenUtil.getScreenWidth(context);
		// Balls are square and one twelfth of the screen width, for example 90 px on a 1080 px
		// screen.
		ballSize = screenWidth / 2 / 6;
		initCountdownViews();
	}

	/**
	 * 初始化倒计时部局
	 */
	private void initCountdownViews() {
		countdownRoot = (LinearLayout) panel
				.findViewById(R.id.ll_dao_ji_shi_root);
		// Clearing first keeps repeated construction from stacking copies of the countdown layout.
		countdownRoot.removeAllViews();
		LinearLayout countdownlLayout = (LinearLayout) inflater.inflate(
				R.layout.king_puker_kaijiang_daojishi_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		countdownRoot.addView(countdownlLayout, params);

		kaijiangStateView = (TextView) panel
				.findViewById(R.id.tv_11x5_kaijiang_state);
		ballContainer = (LinearLayout) panel
				.findViewById(R.id.ll_11x5_kaijiang_content_root);

		jiezhiStateView = (TextView) panel
				.findViewById(R.id.tv_11x5_jiezhi_state);
		jiezhiTimeView = (TextView) panel
				.findViewById(R.id.tv_11x5_jiezhi_time);
		jiezhiTimeView.setTypeface(Typeface.createFromAsset(
				context.getAssets(), "fonts/UnidreamLED.ttf"));

		initBallViews();
	}

	private void initBallViews() {
		ballContainer.removeAllViews();
		// Exactly three balls are created, so every number array passed to fillBalls needs at
		// least three entries.
		for (int i = 0; i < 3; i++) {
			TextView ballView = new TextView(context);
			ballView.setTypeface(Typeface.createFromAsset(context.getAssets(),
					"fonts/AmericanTypewriterStd-Med.otf"));
			ballView.setTextColor(Color.parseColor("#ffffff"));
			ballView.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams ballParams = new LinearLayout.LayoutParams(
					ballSize, ballSize);
			ballParams.setMargins(3, 0, 3, 0);
			ballView.setLayoutParams(ballParams);
			ballContainer.addView(ballView);
		}
	}

	/**
	 * 显示获取到的期次信息
	 */
	@Override
	public void showPeriod(NumLotPeriodInfo periodInfo) {
		// periodInfo is the field inherited from LotteryResultPanel, and the tick and finish
		// callbacks read it.
		this.periodInfo = periodInfo;
		String currentIssueStr = periodInfo.issue;
		String endTime = periodInfo.endTime;
		String endaward = periodInfo.awardTime;
		String statuString = "第" + currentIssueStr + "期" + "    "
				+ periodInfo.getFormartEndTime() + "截止"
				+ ", " + periodInfo.getFormartAwardTime() + "开奖";

		if (periodInfo != null) {
			startCountdown();
		}

		// 幸运赛车没有奖池
		prizePoolView.setVisibility(View.GONE);
		notifyAwardNum();
	}

	/**
	 * 启动倒计时
	 */
	private void startCountdown() {

		// CountdownManager is a single shared instance, so this listener replaces whatever
		// listener was set before.
		CountdownManager.getInstance().setListener(
				new CountdownManager.CountdownListener() {
					@Override
					public void onTick(long millisUntilFinished) {
						// The remaining time is written back so that a later startCountdown
						// resumes from it.
						periodInfo.setRemainMill(millisUntilFinished);
						String[] parts = CountdownManager
								.getInstance()
								.formatTime(millisUntilFinished);
						String preIssue = previousIssue(periodInfo.issue);
						String titleState = preIssue + "期开奖中...";
						String countdownMessage;
						if (periodInfo.isGetLastIssAwardNum()) {
							countdownMessage = preIssue + "期开奖号码";
							String lastIssueNum = previousIssue(periodInfo
									.getLastIss());
	
							updateTitleVisibility();
							// The lag is between 2 and 9 issues, for example current issue ending
							// 45 and newest award ending 42 gives 3, so award data is requested
							// again. A lag of 1, meaning already up to date, or a lag of 10 or
							// more sends nothing.
							int minCount = getMinCount(periodInfo.issue);
	
							if (minCount > 1 && minCount < 10) {
								// Only ticks whose remaining-millisecond value is a multiple of 3
								// send a request, which thins out the calls.
								if (millisUntilFinished % 3 == 0) {
									awardHandler.sendEmptyMessage(0);
								}
	
							}
						} else {
							countdownMessage = preIssue + "期开奖中...";
	
							// One "?" for each of the three balls.
							String[] numberString = "?,?,?".split(",");
							fillBalls(numberString);
							// 370000 ms remaining only starts the spin, 300000 ms also may post
							// code 23, and 400000 ms does neither. Exactly 360000 or 380000 does
							// nothing.
							if (millisUntilFinished > lowerBoundMill
									&& millisUntilFinished < upperBoundMill) {
								initViews();
							} else if (millisUntilFinished < lowerBoundMill) {
								if (millisUntilFinished % 3 == 0) {
									DebugLog.logDebug("调用获取期次的接口");
									EventPoster.postCode23("");
								}
	
								initViews();
							}
	
						}
						// parts holds hours, minutes and seconds, and the hours part is left out
						// of the display when it is zero.
						String hoursLeft = parts[0];
						int hours = Integer.valueOf(hoursLeft);
						String minutesLeft = parts[1];
						String secsLeft = parts[2];
						if (periodInfo != null) {
							// Only the last two digits of the issue are shown; an issue ending in
							// 45 shows "45".
							String title = "距"
									+ periodInfo.issue.substring(periodInfo.issue
											.length() - 2) + "期截止还有";
							String remain = hours > 0 ? hoursLeft + " : " + minutesLeft + " : " + secsLeft
									: minutesLeft + " : " + secsLeft;
							kaijiangStateView.setText(countdownMessage);
							jiezhiStateView.setText(title);
							jiezhiTimeView.setText(remain);
						}
					}
	
					@Override
					public void onFinish() {
						// The HTML entities pad the gap before the red "已截止" text, which
						// Html.fromHtml renders.
						String title = "第"
								+ periodInfo.issue.substring(periodInfo.issue
										.length() - 2)
								+ "期&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160"
								+ CommonUtils.toColoredHtml("已截止", "#bc2238");
						jiezhiStateView.setText(
								Html.fromHtml(title));
						// Posts code 23 and events 31 and 70, then asks the user to confirm the
						// issue.
						EventPoster.postCode23("");
	
						EventPoster.postEvent(31, null);
						EventPoster.postEvent(70, null);
	
						showCloseTipDialog();
					}
				});
		CountdownManager.getInstance().stop();
		if (periodInfo != null) {
			CountdownManager.getInstance().start(periodInfo.getRemainMill(),
					1000L);
		}
	}

	protected void initViews() {
		// The flag makes the spin start once, even though ticks in the window call this every
		// second; updateTitleVisibility resets it.
		if (!animating) {
			int count = ballContainer.getChildCount();
			if (count != 0) {
				for (int i = 0; i < count; i++) {
					View hideView = ballContainer.getChildAt(i);
					startRotate(hideView);
				}
			}
			animating = true;
		}
	}

	// 新开奖号码展示在前几个球上
	protected void updateTitleVisibility() {
		animIndex = 0;
		final int count = ballContainer.getChildCount();
		// The handler binds to the calling thread's looper and stops one ball per message. With
		// three balls the stops happen at 0, 300 and 600 ms.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (animIndex < count) {
					currentBall = ballContainer.getChildAt(animIndex);
					stopRotate(currentBall);
				}
				animIndex++;
				if (animIndex < count) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							sendEmptyMessage(0);
						}
					}, 300);
				}
			}
		};
		handler.sendEmptyMessage(0);

		// Cleared at once rather than after the last ball stops, so a later initViews can spin the
		// balls again while stops are still pending.
		animating = false;
	}

	private void startRotate(View view) {
		// Built once from the first ball's width and reused for every ball. centerY equals centerX
		// because the balls are square.
		if (rotateAnim == null) {
			float centerX = view.getWidth() / 2.0f;
			float centerY = centerX;
			rotateAnim = new FlipAnimation(1, 0.0f,
					360.0f, centerX, centerY);
		}
		rotateAnim.setFillAfter(true); // 保持旋转后效果
		// -1 is Animation.INFINITE, so each ball spins once per second until stopRotate clears it.
		rotateAnim.setRepeatCount(-1);
		rotateAnim.setDuration(1000);
		view.startAnimation(rotateAnim);
	}

	private void stopRotate(View view) {
		view.clearAnimation();
	}

	protected void fillBalls(String[] numbers) {
		int count = ballContainer.getChildCount();
		if (numbers != null && count != 0) {
			for (int i = 0; i < count; i++) {
				TextView childView = (TextView) ballContainer.getChildAt(i);
				// Placeholder balls use grey 18sp text, and real numbers use white 14sp text. The
				// background drawable is chosen by Lottery_Xysc from the same string.
				if ("?".equals(numbers[i])) {
					childView.setTextColor(Color.parseColor("#666666"));
					childView.setTextSize(18.0f);
				} else {
					childView.setTextColor(Color.parseColor("#ffffff"));
					childView.setTextSize(14.0f);
				}
				childView.setText(numbers[i]);
				childView.setBackgroundDrawable(Lottery_Xysc
						.getDrawableByColor(numbers[i]));
			}
		}
	}

	protected String previousIssue(String s) {
		int lastIssue = 0;
		// Uses the last two digits of the issue: "…45" gives "44" and "…10" gives "09".
		int sInt = Integer.valueOf(s.substring(s.length() - 2));
		if (sInt == 1) {
			// 当天第一期时，上一期期号取自配置，配置为空时按彩种取默认值
			String issueLast = AppConfigLoader.getAppConfig().getBannerUrl(lottery.lotType);
			// Issue 01 follows the previous day's last issue, which is read from the config. If
			// the config is blank, lotType "30003" uses 84 and any other type gives "00".
			if(!CommonUtils.isBlank(issueLast)){
				lastIssue = Integer. valueOf(issueLast);
			}else{
				switch (lottery.lotType) {
				case "30003":
					lastIssue = 84;
					break;
				default:
					break;
				}
			}

		} else {
			// 其他期次取前一期
			lastIssue = (sInt - 1);
		}
		// Zero-pads to two digits; a value of 100 or more keeps all its digits.
		return lastIssue > 9 ? "" + lastIssue : "0" + lastIssue;
	}

	@Override
	protected int getMinCount(String s) {
		// No history returns 2, which falls in the polling range of the tick callback, so award
		// data keeps being requested.
		if (awardNumList == null || awardNumList.isEmpty()) {
			return 2;
		}
		ZstXyscInfo.AwardNumItem firstInfo = awardNumList.get(0);
		ZstXyscInfo.AwardNumItem lastInfo = awardNumList
				.get(awardNumList.size() - 1);
		String issueString1 = firstInfo.issue;
		String issueString2 = lastInfo.issue;
		try {
			long longIssue1 = Long.parseLong(issueString1);
			long longIssue2 = Long.parseLong(issueString2);
			// Uses whichever end of the list holds the larger issue, so either sort order of the
			// list works.
			String awardNumIssue = longIssue2 >= longIssue1 ? issueString2
					: issueString1;
			// Assumes both issues have the same length. For s "1234045" and newest "1234044", "44"
			// matches previousIssue and the result is 1.
			if (awardNumIssue.substring(s.length() - 2).equals(
					previousIssue(s))) {
				return 1;
			}
			long startIssue = Long.parseLong(s);
			long endIssue = Long.parseLong(awardNumIssue);
			// Otherwise the result is the plain distance, for example 1234045 and 1234041 give 4.
			// A parse failure falls through to 2.
			return (int) Math.abs(startIssue - endIssue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 2;
	}

	public void setAwardList(ArrayList<ZstXyscInfo.AwardNumItem> list,
			String betLotType) {
		// A null list changes nothing, but an empty list still rebuilds the tabs and the adapter.
		if (list == null) {
			return;
		}
		awardNumList = list;
		if (periodInfo != null && !list.isEmpty()) {
			ZstXyscInfo.AwardNumItem item = list.get(list.size() - 1);
			int minCount = getMinCount(periodInfo.issue);
			// The previous issue's numbers are in, so they are recorded as "issue#award" and
			// announced with event 31.
			if (minCount == 1) {
				periodInfo.lastAwardNum = item.issue + "#" + item.award;
				EventPoster.postEvent(31, item);
			}
		}

		// Unknown lottery types get null, and addTabs then adds only the empty title row.
		tabs = buildTabs(betLotType);

		titleLayout.removeAllViews();
		addTabs(tabs, betLotType);
		// 刷新数据列表
		awardAdapter = new XyscTrendAdapter(context, list);
		resultList.setAdapter(awardAdapter);
		if (list != null) {
			// Scrolls to the last row of the list.
			resultList.setSelection(list.size() - 1);
		}

	}

	public void notifyAwardNum() {
		if (periodInfo != null) {
			EventPoster.postEvent(70, periodInfo.XYSCAwardNum);
		}
	}

	/**
	 * Any dispatched event leads to the same empty-code post as awardHandler.
	 */
	EventCallback dataCallback = new EventCallback() {
		@Override
		public void dispatchEvent(int code, Object... params) {
			String lotCode = "";
			EventPoster.postCode27(lotCode);
		}
	};
	/**
	 * Bound to the looper of the thread that constructs the panel. The message content is ignored.
	 */
	Handler awardHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String lotCode = "";
			EventPoster.postCode27(lotCode);
		}
	};

	private void showCloseTipDialog() {
		DialogInterface.OnClickListener second = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EventPoster.postCode23("");

				dialog.dismiss();
			}
		};

		// Any dialog still showing is dismissed first, so repeated finishes don't stack dialogs.
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		tipDialog = DialogUtil.createDialog(context, "提示", periodInfo.issue
				+ "期已截止，请确认期次投注！", "确定", null, second, null);
		tipDialog.show();
	}

	/**
	 * 添加玩法标签
	 */
	private void addTabs(TabItem[] tabs, String betLotType) {
		View root = View.inflate(context, R.layout.xysc_zoushi_title_xt_layout,
				null);
		LinearLayout tagLayout = (LinearLayout) root.findViewById(R.id.ll_tag);
		// Tab views are added only when there are at least two tabs. A click selects the tapped
		// tab's name in tagController.
		if (tabs != null && tabs.length > 1) {
			for (int i = 0; i < tabs.length; i++) {
				View tmpView = tagController.getView(i, null, null);
				tmpView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (awardAdapter == null) {
							return;
						}
						ZouShiTagAdapter.ZouShiTagHolder holder = (ZouShiTagAdapter.ZouShiTagHolder) v.getTag();
						tagController.selectTitle(holder.data.name);

						if (periodInfo != null) {
							String lotCode = periodInfo.issue;
						}
					}
				});
				tagLayout.addView(tmpView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		titleLayout.addView(root, params);
	}

	/**
	 * 构建玩法标签列表
	 */
	public TabItem[] buildTabs(String betLotType) {
		TabItem[] tabs = null;
		// "0901" gives two tabs, "1001" gives three, and any other type gives null. In each list
		// the first tab is selected by default.
		switch (betLotType) {
		case "0901":
			tabs = new TabItem[] {
					new TabItem("万位走势", true),
					new TabItem("千位走势", false)
				};
			break;
		case "1001":
			tabs = new TabItem[] {
					new TabItem("万位走势", true),
					new TabItem("千位走势", false),
					new TabItem("百位走势", false)
				};
			break;
		case "1":
		default:
			break;
		}
		return tabs;
	}

	/**
	 * An inner class, so each instance is tied to a panel instance.
	 */
	public class TabItem {
		public String title;
		// 是否默认选定
		public boolean defaultSelected;

		public TabItem(String title, boolean defaultSelected) {
			this.title = title;
			this.defaultSelected = defaultSelected;
		}

	}
}
