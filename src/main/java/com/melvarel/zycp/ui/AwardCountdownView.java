/*
 * Drives the countdown header of a five-ball lottery result panel. It builds the header views
 * inside the host panel, then runs the shared CountdownManager from the period's remaining time
 * and, on each one-second tick, refreshes the countdown text and the last-draw balls. While the
 * previous draw's numbers are unknown, the balls show "?" and spin, and ticks ask for new period
 * data; once the numbers arrive they are shown with play-type highlighting and the spins stop one
 * ball at a time. setTrendData supplies the trend list that getMinCount compares issue numbers
 * against. initViews must run before the other view methods, because they use the views it looks
 * up, and it runs again whenever the play type changes.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.CountdownManager;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ScreenUtil;
import com.stone.android.view.Panel;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ZstSscInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.trend.adapter.SscAwardAdapter;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class AwardCountdownView extends LotteryResultPanel {

	private Context context;
	private Panel panel;
	private Lottery lottery;
	private TextView lockTimeText;// 截止时间
	private String playType;

	private ArrayList<ZstSscInfo.AwardNumItem> awardNumItems;
	private SscAwardAdapter trendAdapter;

	// 倒计时剩余时间阈值(毫秒)
	private int minRemainMs = 360000;
	/**
	 * 360000 ms is 6 minutes and 380000 ms is 6 min 20 s. onTick starts the ball spin when the
	 * remaining time is strictly inside this window or below its lower bound, and below the lower
	 * bound it also polls for period data.
	 */
	private int maxRemainMs = 380000;

	EventCallback eventCallback = new EventCallback() {
		@Override
		public void dispatchEvent(int code, Object... args) {
			EventPoster.postCode27("");
		}
	};

	/**
	 * Any message posts event code 27; onTick sends one when the trend list lags 2 to 9 issues
	 * behind.
	 */
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			EventPoster.postCode27("");
		}
	};

	private RotateAnimation rotateAnim;

	private Slot[] awardSlots;

	private int screenWidth;
	private int ballSize;
	/**
	 * Set once updateTitleVisibility has started the spins, so later ticks don't restart them;
	 * startRollingAnimation clears it again.
	 */
	private boolean animating = false;
	private LayoutInflater inflater;

	private LinearLayout countdownRoot;

	private LinearLayout contentRoot;

	private TextView kaijiangStateText;
	private TextView lockStateText;

	public class Slot {

	}

	public AwardCountdownView(String playType, Lottery lottery,
			Context context, Panel dyPanel) {
		super(lottery, context, dyPanel);
		this.playType = playType;
		this.lottery = lottery;
		this.context = context;
		this.panel = dyPanel;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.screenWidth = ScreenUtil.getScreenWidth(context);
		// Each ball is a seventh of half the screen width with integer division, e.g. a 1080 px
		// screen gives 540 / 7 = 77 px.
		this.ballSize = (screenWidth / 2) / 7;// 开奖号码小球的大小

		initViews();
	}

	// 动态更换playType
	public void setPlayType(String playType) {
		this.playType = playType;
		// Rebuilds the header and balls, since DXDS uses a different content layout from the
		// five-ball row.
		initViews();
	}

	public void initViews() {
		countdownRoot = (LinearLayout) panel
				.findViewById(R.id.ll_dao_ji_shi_root);
		// Clearing first keeps repeated initViews calls from stacking copies of the header.
		countdownRoot.removeAllViews();

		LinearLayout kaiJiangLayout = (LinearLayout) inflater.inflate(
				R.layout.king_11x5_kaijiang_daojishi_layout, null);
		LinearLayout.LayoutParams kjLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		countdownRoot.addView(kaiJiangLayout, kjLp);

		// These lookups go through the panel, so they find the views of the layout just added
		// above.
		kaijiangStateText = (TextView) panel
				.findViewById(R.id.tv_11x5_kaijiang_state);
		contentRoot = (LinearLayout) panel
				.findViewById(R.id.ll_11x5_kaijiang_content_root);

		lockStateText = (TextView) panel.findViewById(R.id.tv_11x5_jiezhi_state);
		lockTimeText = (TextView) panel.findViewById(R.id.tv_11x5_jiezhi_time);
		lockTimeText.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/UnidreamLED.ttf"));

		buildNumberBalls();
	}

	private void buildNumberBalls() {
			contentRoot.removeAllViews();

		// DXDS shows one inflated layout with tens and units size/parity text. Every other play
		// type gets five ball TextViews, which showAwardNumbers and the spin methods cast and
		// index by position 0 to 4.
		if("DXDS".equals(playType)){
			LinearLayout sizeParityNum = (LinearLayout) inflater.inflate(R.layout.ssc_last_kj_num_layout, null);
			contentRoot.addView(sizeParityNum);
		}else{
			for (int i = 0; i < 5; i++) {
				TextView ball = new TextView(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ballSize, ballSize);
				lp.setMargins(3, 0, 3, 0);
				ball.setLayoutParams(lp);
				ball.setGravity(Gravity.CENTER);
				ball.setTextColor(Color.parseColor("#bc2238"));
				ball.setTextSize(13);
				ball.setBackgroundResource(R.drawable.shape_white_ball);
				ball.getPaint().setFakeBoldText(true);
				contentRoot.addView(ball);
			}
		}
	}

	// 显示期号
	@Override
	public void showPeriod(NumLotPeriodInfo periodInfo) {
		this.periodInfo = periodInfo;

		String issue = periodInfo.issue;
		String endTime = periodInfo.endTime;
		String awardTime = periodInfo.awardTime;
		String endTimeCont = "第" + issue + "期    " + periodInfo.getFormartEndTime() + "截止, " + periodInfo.getFormartAwardTime() + "开奖";

		if(periodInfo != null){
			startCountdown();// 启动倒计时
		}

		this.prizePoolView.setVisibility(View.GONE);// 隐藏奖池说明文字
	}

	/**
	 * CountdownManager is one shared instance, so setting the listener replaces any earlier one,
	 * and stop() before start() keeps a single run going. Ticks arrive every 1000 ms with the
	 * remaining milliseconds.
	 */
	private void startCountdown() {
		CountdownManager.getInstance().setListener(
				new CountdownManager.CountdownListener() {

					@Override
					public void onTick(long millis) {
						// Stores the remaining time back into periodInfo, so a later restart
						// resumes from it.
						periodInfo.setRemainMill(millis);

						CountdownManager countdownManager = CountdownManager.getInstance();
						String[] tickArr = countdownManager.formatTime(millis);
						// Despite its name, this yields the previous issue's three-digit tail,
						// which is the draw whose numbers the header shows.
						String nextIssue = nextIssueNumber(periodInfo.issue);
						String kaiJiangString = nextIssue + "期开奖中...";
						String ballNumStr = "?,?,?,?,?";

						if (periodInfo.isGetLastIssAwardNum()) {
							kaiJiangString = nextIssue + "期开奖号码";
							String[] ballNums = periodInfo.getLastAwardNumStr();
							showAwardNumbers(ballNums);
							startRollingAnimation();// 逐个停止小球的旋转

							int minCount = getMinCount(periodInfo.issue);

							// Refreshes only when the trend list is 2 to 9 issues behind, under 6
							// minutes remain, and the remaining milliseconds divide evenly by 3;
							// getMinCount returns 1 when the list is current.
							if(minCount > 1 && minCount < 10 && millis < minRemainMs && millis % 3 == 0){
								refreshHandler.sendEmptyMessage(0);
							}

						}else{
							// No numbers yet, so five "?" placeholders are shown, which ballStyle
							// leaves unhighlighted.
							showAwardNumbers(ballNumStr.split(","));
							// Between 6 min and 6 min 20 s left, only the spin starts. Below 6 min
							// the spin is kept and ticks divisible by 3 also post code 23, which
							// the log line marks as the period request. At exactly either bound
							// nothing happens.
							if(millis > minRemainMs && millis < maxRemainMs){
								updateTitleVisibility();
							}else if(millis < minRemainMs){
								if(millis % 3 == 0){
									DebugLog.logDebug("调用获取期次的接口");
									EventPoster.postCode23("");
								}
								updateTitleVisibility();
							}
						}

						// formatTime gives hour, minute and second strings in that order. The hour
						// is parsed so it appears only when nonzero, e.g. hour "0", minute "05",
						// second "09" gives "05 : 09".
						String hour = tickArr[0];
						int hourN = Integer.valueOf(hour);
						String min = tickArr[1];
						String sec = tickArr[2];

						if(periodInfo != null){
							// Only the last three digits of the issue are shown, e.g. 20140804235
							// gives 235.
							String issueTail = periodInfo.issue.substring(periodInfo.issue.length() - 3);
							String endTxt = "距" + issueTail + "期截止还有";


							String countdown = min + " : " + sec;
							if(hourN > 0){
								countdown = hour +" : " + countdown;
							}

							kaijiangStateText.setText(kaiJiangString);
							lockStateText.setText(endTxt);
							lockTimeText.setText(countdown);
						}
					}

					@Override
					public void onFinish() {
						// At zero the lock line switches to the stopped text in red, period data
						// is requested with code 23, event 31 is posted, and the stop dialog
						// opens.
						String issueTail = periodInfo.issue.substring(periodInfo.issue.length() - 3);
						String stopHtml = "第" + issueTail + "期&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160" +
								CommonUtils.toColoredHtml("已截止", "#bc2238");
						lockStateText.setText(Html.fromHtml(stopHtml));
						EventPoster.postCode23("");

						EventPoster.postEvent(31, null);

						showStopDialog();
					}
				});

		CountdownManager.getInstance().stop();
		if(periodInfo != null){
			CountdownManager.getInstance().start(
					this.periodInfo.getRemainMill(), 1000);
		}
	}


	protected void updateTitleVisibility() {

		// Starts the endless spin on every ball just once; DXDS has no balls to spin, so it is
		// skipped.
		if(!animating && !"DXDS".equals(playType)){
			int childCount = contentRoot.getChildCount();
			if(childCount != 0){
				for (int i = 0; i < childCount; i++) {
					TextView childAt = (TextView) contentRoot.getChildAt(i);
					startBallSpin(childAt);
				}
			}
			this.animating = true;
		}

	}

	TextView currentBallView = null;
	int animIndex = 0;
	/**
	 * Stops the spins one ball at a time, 300 ms apart, so five balls stop at 0, 300, 600, 900 and
	 * 1200 ms after the first queued message runs. The Handler binds to the calling thread's
	 * looper, and animIndex is a field shared with any earlier call.
	 */
	protected void startRollingAnimation() {
		this.animIndex = 0;

		final int count = contentRoot.getChildCount();
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(!"DXDS".equals(playType)){

					if(animIndex < count){
						currentBallView = (TextView) contentRoot.getChildAt(animIndex);
						stopBallSpin(currentBallView);
					}
					animIndex ++;
					// 循环调用执行动画
					if(animIndex < count){
						postDelayed(new Runnable() {

							@Override
							public void run() {
								sendEmptyMessage(0);
							}
						}, 300);
					}

				}
			}
		}.sendEmptyMessage(0);
		// This runs before the queued stops, so animating is already false while balls may still
		// be spinning.
		this.animating = false;
	}

	private void startBallSpin(TextView childAt) {
		// All balls share one RotateAnimation, built on first use: a 0 to 359 degree turn about
		// the view centre every 150 ms, repeating until clearAnimation.
		if(rotateAnim == null){
			// 旋转特效
			rotateAnim = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		// 旋转后要停在最后角度
		rotateAnim.setFillAfter(true);
		rotateAnim.setInterpolator(new LinearInterpolator());
		// 无限次数
		rotateAnim.setRepeatCount(-1);
		// 旋转的时间 毫秒
		rotateAnim.setDuration(150);
		childAt.startAnimation(rotateAnim);
	}

	private void stopBallSpin(TextView childAt) {
		childAt.clearAnimation();
	}

	// 显示开奖号码
	protected void showAwardNumbers(String[] awardNums) {

		if("DXDS".equals(playType)){// 大小单双
			// The tens text uses digit index 3 and the units text uses index 4 of the five-number
			// array.
			LinearLayout childAt = (LinearLayout)this.contentRoot.getChildAt(0);
			TextView parity1 = (TextView) childAt.findViewById(R.id.tv_last_kj_sw);
			TextView parity2 = (TextView) childAt.findViewById(R.id.tv_last_kj_gw);

			parity1.setText(sizeParityText(1, awardNums));
			parity2.setText(sizeParityText(0, awardNums));
		}else{//普通
			int childCount = this.contentRoot.getChildCount();
			// A null array or an empty row leaves the balls unchanged; otherwise awardNums needs
			// at least as many entries as there are balls.
			if (awardNums == null || childCount == 0) {
				return;
			}

			for (int i = 0; i < childCount; i++) {
				TextView ball = (TextView) this.contentRoot.getChildAt(i);
				int[] isLightNum = ballStyle(i, awardNums[i]);

				ball.setText(awardNums[i]);
				// ballStyle returns {text flag, background}: flag 1 means red text on the white
				// ball, and -1 means white text on the red ball.
				ball.setBackgroundResource(isLightNum[1]);// 背景样式

				if(isLightNum[0] == 1){
					ball.setTextColor(Color.parseColor("#bc2238"));
				}else{
					ball.setTextColor(Color.parseColor("#ffffff"));
				}
			}
		}
	}

	// 大小单双
	private String sizeParityText(int index, String[] ballNum) {
		if(index == 0){ // 个位
			return bigSmallParity(ballNum[4]);
		}else{ // 十位
			return bigSmallParity(ballNum[3]);
		}
	}

	// 大小单双逻辑判断
	private String bigSmallParity(String ballStr) {
		// Blank or "?" input, as during a pending draw, gives the placeholder "? ?".
		if(!CommonUtils.isBlank(ballStr) && !"?".equals(ballStr)){
			int number = Integer.valueOf(ballStr);
			// Digits from 5 up are "big", so 5 counts as big. For example, 7 gives "大单" and 4
			// gives "小双".
			String big = number >= 5 ? "大" : "小";
			String singleDouble = (number % 2) == 0 ? "双" : "单";
			return big + singleDouble;
		}
		return "? ?";
	}

	// -1 不高亮, 1要高亮
	private int[] ballStyle(int index, String ballNum) {

		// { 1 白色按钮红色字体 / -1 红色按钮白色字体, 背景 }
		int[] styles = new int[] {1 , R.drawable.shape_white_ball};
		// A blank play type keeps every ball white. Otherwise only the positions the play type
		// bets on turn red, and only for real digits, e.g. for EX indices 3 and 4 turn red and
		// indices 0 to 2 stay white.
		if(CommonUtils.isBlank(playType)){
			return styles;
		}

		switch (playType) {
		case "YX":// 仅个位
			if(!CommonUtils.isBlank(ballNum) && !"?".equals(ballNum)){
				if(index == 4){
					styles[0] = -1;
					styles[1] = R.drawable.shape_red_ball;
				}
			}
			break;
		case "EX":
		case "EXZX":
		case "EXZXHZ":
		case "EXHZ":// 十位个位
			if(!CommonUtils.isBlank(ballNum) && !"?".equals(ballNum)){
				if(index == 3 || index == 4){
					styles[0] = -1;
					styles[1] = R.drawable.shape_red_ball;
				}
			}
			break;
		case "SX":
		case "SXZS":
		case "SXZL":// 百位十位个位
			if(!CommonUtils.isBlank(ballNum) && !"?".equals(ballNum)){
				if(index == 2||index == 3||index == 4){
					styles[0] = -1;
					styles[1] = R.drawable.shape_red_ball;
				}
			}
			break;
		case "WXTX":
		case "WX":// 五个都高亮
			if(!CommonUtils.isBlank(ballNum) && !"?".equals(ballNum)){
				styles[0] = -1;
				styles[1] = R.drawable.shape_red_ball;
			}
			break;
		default:
			break;
		}
		return styles;
	}

	/**
	 * 根据当前期号返回上一期期号的后三位 如当前期号为20140804235则返回234
	 */
	protected String nextIssueNumber(String issue) {

		// Parses the last three digits; the result is padded back to three digits, e.g. 5 gives
		// "005" and 42 gives "042".
		int first = Integer.valueOf(issue.substring(issue.length() - 3));
		int next;

		// Tail 001 has no earlier issue that day, so the previous tail comes from the app config
		// value for this lottery type. If that is blank, type 60001 uses 120 and any other type
		// uses 0, which becomes "000".
		if (first == 1) {
			String bannerUrl = AppConfigLoader.getAppConfig().getBannerUrl(lottery.lotType);
			if (!CommonUtils.isBlank(bannerUrl)) {
				next = Integer.valueOf(bannerUrl);
			} else {
				switch (lottery.lotType) {
				case "60001":
					next = 120;
					break;

				default:
					next = 0;
					break;
				}
			}
		} else {
			next = first - 1;
		}

		String result;
		if (next <= 9) {
			result = "00" + next;
		} else if (next > 9 && next < 100) {
			result = "0" + next;
		} else {
			result = "" + next;
		}
		return result;
	}

	@Override
	protected int getMinCount(String issue) {
		// A null or empty list counts as 2 issues behind.
		if(awardNumItems==null || awardNumItems.isEmpty()){
			return 2;
		}else{
			// Takes the larger issue number of the first and last item, so either list order
			// works.
			ZstSscInfo.AwardNumItem firstItem = awardNumItems.get(0);
			ZstSscInfo.AwardNumItem lastItem = awardNumItems.get(awardNumItems.size()-1);
			String newestIssue = firstItem.issue;
			String lastIssue = lastItem.issue;
			try {
				// 取较新的期号
				if (Long.parseLong(lastIssue) >= Long.parseLong(newestIssue)) {
					newestIssue = lastIssue;
				}
				// If the newest tail equals the previous issue's tail, the list is current and 1
				// is returned. Otherwise the result is the absolute difference of the full issue
				// numbers, e.g. issue 20140804235 against newest 20140804230 gives 5.
				String newestTail = newestIssue.substring(newestIssue.length()-3);
				if (newestTail.equals(nextIssueNumber(issue))) {
					return 1;
				} else {
					return (int) Math.abs((Long.parseLong(issue) - Long.parseLong(newestIssue)));
				}
			} catch (Exception e) {
				// A non-numeric issue falls back to 2, the same as an empty list.
				e.printStackTrace();
				return 2;
			}
		}
	}

	public void setTrendData(ArrayList<ZstSscInfo.AwardNumItem> awardNumItems, String type) {
		// Kept for getMinCount, which the countdown ticks consult.
		this.awardNumItems = awardNumItems;

		titleLayout.removeAllViews();
		addTitleRow(awardSlots, type);
		trendAdapter = new SscAwardAdapter(context, R.layout.ssc_zoushi_title_xt_layout, awardNumItems, type);
		resultList.setAdapter(trendAdapter);

		if(awardNumItems != null){
			// Scrolls the list to its last row.
			resultList.setSelection(awardNumItems.size()-1);
		}

	}

	Dialog stopDialog;

	// 显示期次已截止的提示
	private void showStopDialog(){
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming requests period data again with code 23 before closing.
				EventPoster.postCode23("");
				dialog.dismiss();
			}
		};
		// Dismisses an earlier dialog that is still showing, so only one stop notice is up at a
		// time.
		if(null != stopDialog && stopDialog.isShowing()){
			stopDialog.dismiss();
		}

		stopDialog = DialogUtil.createDialog(context, "提示", this.periodInfo.issue + "期已截止，请确认期次投注！",
				"确定", null, listener, null);
		stopDialog.show();
	}

	private void addTitleRow(Slot[] slots, String playType2) {
		View titleLl = View.inflate(context, R.layout.ssc_zoushi_title_xt_layout, null);

		TextView xingtaiTitle = (TextView) titleLl.findViewById(R.id.tv_ssc_xingtai);

		// The two sum play types label the column 和值; every other type uses 后三.
		if("EXZXHZ".equals(playType2) || "EXHZ".equals(playType2)){
			xingtaiTitle.setText("和值");
		}else{
			xingtaiTitle.setText("后三");
		}


		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		titleLayout.addView(titleLl, lp);
	}

}
