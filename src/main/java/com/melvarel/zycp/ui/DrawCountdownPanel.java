/*
 * Drives a three-dice draw panel: it builds a row of three dice images under the panel's countdown
 * area, then runs the shared CountdownManager against the current period's remaining time. Each
 * tick rewrites the draw-state and deadline texts and shows either the previous issue's dice or
 * spinning question-mark dice. Ticks also post event 23 or event 27 to ask for fresh period or
 * trend data. Trend rows given to setTrendData feed getMinCount, which tells the tick handler how
 * far the newest drawn issue lags the current one. When the countdown finishes, the issue is
 * marked closed and a confirmation dialog appears.
 */
package com.melvarel.zycp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.CountdownManager;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ScreenUtil;
import com.stone.android.view.Panel;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TagAdapter;
import com.melvarel.zycp.adapter.ZouShiTagAdapter;
import com.melvarel.zycp.adapter.ZstK3Adapter;
import com.melvarel.zycp.adapter.ZstK3Kj2tAdapter;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class DrawCountdownPanel extends LotteryResultPanel{
	private Lottery lottery;	private Context context;	private Panel panel;
	private LayoutInflater inflater;
	private int screenWidth;
	private int ballSize;
	private TextView stateText; private LinearLayout ballContainer; private TextView stopStateText;
	private TextView stopTimeText; private LinearLayout countdownRoot; private BaseAdapter trendAdapter; 
	private ArrayList<K3ZstInfo> trendList;
	private TagAdapter tagAdapter;
	private TrendTab[] tabs;
	private RotateAnimation rotateAnimation;
	/**
	 * Remaining-time window in milliseconds, 360000 to 380000 (6:00 to 6:20 left), used while the
	 * previous result is unknown. The animating flag is true while the dice spin: initViews checks
	 * it so repeated ticks do not restart the animation, and updateTitleVisibility clears it.
	 */
	private int rangeStart=360000; private int rangeEnd=380000; private boolean animating = false; 
	/**
	 * currentBallIndex and currentBall are shared with the stop-cascade handler in
	 * updateTitleVisibility. refreshHandler posts event 27 for any message it receives. dialog
	 * holds the last closing notice so that a new one can replace it.
	 */
	int currentBallIndex = 0; ImageView currentBall = null;Dialog dialog;EventCallback eventListener = new EventCallback() {@Override public void dispatchEvent(int event, Object... obj) {EventPoster.postCode27("");} };Handler refreshHandler = new Handler() {@Override
		public void handleMessage(Message msg) {EventPoster.postCode27("");
		}
	};
	/**
	 * ballSize is a twelfth of the screen width, so 1080 px gives 90 px per die. The views are
	 * built right away, so the panel must already contain ll_dao_ji_shi_root.
	 */
	public DrawCountdownPanel(Lottery lottery, Context context, Panel panel){super(lottery,context,panel);
		this.lottery=lottery;this.context=context;this.panel=panel;inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);screenWidth=ScreenUtil.getScreenWidth(context);
		ballSize=(screenWidth/2)/6;initCountdownViews();}
		
	/**
	 * The root is cleared before inflating so that a second call does not stack layouts. The text
	 * views are looked up through panel only after the inflated layout is attached.
	 */
	private void initCountdownViews(){countdownRoot=(LinearLayout) panel.findViewById(R.id.ll_dao_ji_shi_root);countdownRoot.removeAllViews();LinearLayout rootView=(LinearLayout) inflater.inflate(R.layout.king_11x5_kaijiang_daojishi_layout, null);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		countdownRoot.addView(rootView, params);stateText=(TextView) panel.findViewById(R.id.tv_11x5_kaijiang_state);ballContainer=(LinearLayout) panel.findViewById(R.id.ll_11x5_kaijiang_content_root);stopStateText=(TextView) panel.findViewById(R.id.tv_11x5_jiezhi_state);
		stopTimeText=(TextView) panel.findViewById(R.id.tv_11x5_jiezhi_time);Typeface typeface=Typeface.createFromAsset(context.getAssets(), "fonts/UnidreamLED.ttf");
		stopTimeText.setTypeface(typeface);initBallViews();}
		
	/**
	 * Exactly three ImageViews are added, and this child count is what showDiceResult, initViews
	 * and the stop cascade iterate over.
	 */
	private void initBallViews(){ballContainer.removeAllViews();for(int i=0;i<3;i++){ImageView imageView=new ImageView(context);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ballSize, ballSize);params.setMargins(3, 0, 3, 0);imageView.setLayoutParams(params);ballContainer.addView(imageView);}}
		
	/**
	 * Stores the period, restarts the countdown from it and hides the prize pool view.
	 */
	@Override
	public void showPeriod(NumLotPeriodInfo periodInfo){this.periodInfo=periodInfo;String issue=periodInfo.issue;String encTime=periodInfo.endTime;
		String awardTime=periodInfo.awardTime;String endTime="第"+issue+"期    "+periodInfo.getFormartEndTime()+"截止, "+periodInfo.getFormartAwardTime()+"开奖";
		if (periodInfo != null) {startCountdown();}
		prizePoolView.setVisibility(View.GONE);}	
	/**
	 * Replaces the singleton's listener, stops any running countdown and restarts it from
	 * getRemainMill with a 1000 ms interval. onTick writes the remaining time back into
	 * periodInfo, so a later restart resumes where this one left off.
	 */
	private void startCountdown(){CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
			@Override
			public void onTick(long milliseconds) {periodInfo.setRemainMill(milliseconds);String[] time=CountdownManager.getInstance().formatTime(milliseconds);
			// This is the two-digit suffix of the previous issue, so a current issue ending in 37
			// gives "36".
			String text=formatIssueSuffix(periodInfo.issue);
			 String stateString=text+"期开奖中...";if(periodInfo.isGetLastIssAwardNum()){
				stateString=text+"期开奖号码:"+periodInfo.getAwardNumStr();showDiceResult(periodInfo.getLastAwardNumStr()); updateTitleVisibility();
				// A count from 2 to 9 means the trend rows lag behind. Refresh events are sent
				// only on ticks whose remaining milliseconds are divisible by 3, which thins out
				// the requests.
				int count = getMinCount(periodInfo.issue);
				if (count>1&&count<10) {if (milliseconds%3==0) {refreshHandler.sendEmptyMessage(0);}}}
			 else{stateString=text+"期开奖中...";showDiceResult(("?,?,?").split(","));
				// While the result is unknown, a tick inside the window only starts the spin. A
				// tick below 360000 also posts event 23 on ticks divisible by 3. A tick of exactly
				// 360000 or above 380000 does neither.
				if (milliseconds>rangeStart&&milliseconds<rangeEnd) {initViews();}
				else if (milliseconds<rangeStart) {if (milliseconds%3==0) {DebugLog.logDebug("调用获取期次的接口");EventPoster.postCode23("");}initViews();}	}
				String hoursLeft = time[0];int hours=Integer.valueOf(hoursLeft);
				String minutesLeft = time[1];String secsLeft = time[2];
				if (periodInfo != null) {
						// Uses the last two characters of the current issue, so the issue string
						// needs at least two characters.
						String title = "距"+ periodInfo.issue.substring(periodInfo.issue.length()-2) + "期截止还有";
						// The hours part is shown only when it parses above zero; otherwise the
						// text is "MM : SS".
						String remain=hours>0?(hoursLeft+ " : " + minutesLeft + " : " + secsLeft):(minutesLeft + " : " + secsLeft);
						stateText.setText(stateString);stopStateText.setText(title);stopTimeText.setText(remain);}}
				@Override
				public void onFinish() {String stopString="第"+periodInfo.issue.substring(periodInfo.issue.length()-2)+"期&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160"+CommonUtils.toColoredHtml("已截止","#bc2238");
					stopStateText.setText(Html.fromHtml(stopString));EventPoster.postCode23("");EventPoster.postEvent(31, null);
					showIssueStoppedDialog();}});CountdownManager.getInstance().stop(); if (periodInfo != null) {CountdownManager.getInstance().start(periodInfo.getRemainMill(), 1000);}}
	/**
	 * Starts the spin on every die only once per spinning phase. Calls made while animating is
	 * true do nothing.
	 */
	protected void initViews(){if(animating == false){int childCount = ballContainer.getChildCount(); if(childCount!=0) {for(int i=0;i<childCount;i++) {startBallRotation((ImageView) ballContainer.getChildAt(i));}} animating = true;}}
	/**
	 * Stops the dice one at a time, 300 ms apart, so three dice stop at 0, 300 and 600 ms after
	 * the call. animating is reset at once, so initViews can start a new spin even before the
	 * cascade ends.
	 */
	protected void updateTitleVisibility(){
         currentBallIndex = 0;
        final int ballCount = ballContainer.getChildCount();
        Handler stopHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (currentBallIndex < ballCount) {
                    currentBall = (ImageView) ballContainer.getChildAt(currentBallIndex);
                    stopBallRotation(currentBall);
                }
                currentBallIndex++;
                if (currentBallIndex < ballCount) {
                    postDelayed(new Runnable() {
						@Override
						public void run() {
							 sendEmptyMessage(0);
						}
					}, 300);
                }
            }
        };
        stopHandler.sendEmptyMessage(0);
        animating=false;}
	/**开始旋转*/private void startBallRotation(ImageView imageView) {
        // One RotateAnimation is created lazily and shared by all dice. It turns each die about
        // its centre every 150 ms, linearly and without end.
        if( rotateAnimation == null){rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);}
        rotateAnimation.setFillAfter(true);rotateAnimation.setInterpolator(new LinearInterpolator());rotateAnimation.setRepeatCount(Animation.INFINITE);rotateAnimation.setDuration(150);imageView.startAnimation(rotateAnimation);}
    /**停止旋转*/private void stopBallRotation(ImageView imageView){ imageView.clearAnimation();}
	/**显示开奖号码*/protected void showDiceResult(String[] balls) {int ballCount = ballContainer.getChildCount(); if(balls==null || ballCount==0) return;
		for(int i=0;i<ballCount;i++){
			ImageView imageView = (ImageView) ballContainer.getChildAt(i);
			String string = balls[i];
			int drawableRes = getDiceDrawable(string);
			imageView.setImageResource(drawableRes);}}
	/**
	 * "?" and any value that does not match map to the v7 face. Both the one-digit and zero-padded
	 * forms are accepted, so "4" and "04" both give v4.
	 */
	private int getDiceDrawable(String string){
		int ballRes = R.drawable.dice_v7_small;
		if("?".equals(string)) ballRes = R.drawable.dice_v7_small;	
		else if("1".equals(string) || "01".equals(string)) ballRes = R.drawable.dice_v1_small;
		else if("2".equals(string) || "02".equals(string)) ballRes = R.drawable.dice_v2_small;
		else if("3".equals(string) || "03".equals(string)) ballRes = R.drawable.dice_v3_small;
		else if("4".equals(string) || "04".equals(string)) ballRes = R.drawable.dice_v4_small;
		else if("5".equals(string) || "05".equals(string)) ballRes = R.drawable.dice_v5_small;
		else if("6".equals(string) || "06".equals(string)) ballRes = R.drawable.dice_v6_small;
		return ballRes;}
	/**
	 * Returns the previous issue's two-digit suffix: "…37" gives "36". A suffix of 01 rolls back
	 * to the last issue of the day before: first from the app config value for this lottery type,
	 * otherwise 88, 82 or 84 for the three listed types, and "00" for any other type.
	 */
	protected String formatIssueSuffix(String oldIssue) {String suffix = oldIssue.substring(oldIssue.length()-2);
		int n = Integer.valueOf(suffix);int issue = 0;
		if(n==1) {String appCfg = AppConfigLoader.getAppConfig().getBannerUrl(lottery.lotType);
			if(!CommonUtils.isBlank(appCfg)){issue = Integer.valueOf(appCfg);}
			else{switch (lottery.lotType) {
				case "40001": issue = 88;break;case "30001": issue = 82;break;	case "50001": issue = 84;break;default:break;}
			}
		} else {issue = n-1;}return (issue > 9) ? (""+issue):("0"+issue);}
	/**
	 * Gives the gap between oldIssue and the newest trend issue, which is the larger of the first
	 * and last rows. It returns 1 when the newest row's suffix is the previous issue, so "…1037"
	 * against "…1036" gives 1. Otherwise it returns the absolute difference, so "…1034" gives 3.
	 * An empty list or a parse failure gives 2.
	 */
	@Override
	protected int getMinCount(String oldIssue) {int count=2;
		if (trendList==null || trendList.isEmpty()) {count=2;} 
		else{K3ZstInfo trend1 = trendList.get(0);K3ZstInfo trend2 =trendList.get(trendList.size()-1);String issue1 = trend1.issue;String issue2 =trend2.issue;
			try{long longIssue2 = Long.parseLong(issue2);long longIssue1 = Long.parseLong(issue1);String awardNumIssue = (longIssue2>=longIssue1)?(issue2):(issue1);
				// The suffix is cut at oldIssue's length, which assumes that trend issues have the
				// same length as the current issue.
				String iss = awardNumIssue.substring(oldIssue.length()-2);if (iss.equals(formatIssueSuffix(oldIssue))) {count=1;} else {count = (int) Math.abs(Long.parseLong(oldIssue) - Long.parseLong(awardNumIssue));}}
			catch(Exception e){e.printStackTrace();count=2;}}return count;}

	/**
	 * When the newest trend row is exactly the previous issue, its number is copied into
	 * periodInfo as "issue#num" and event 31 is posted. An empty trendList skips this.
	 */
	public void setTrendData(ArrayList<K3ZstInfo> trendList,String playType) {this.trendList=trendList;
		// trendList must not be null here, because isEmpty is called before the later null check.
		if (this.periodInfo!=null && !trendList.isEmpty()) {K3ZstInfo latest = trendList.get(trendList.size()-1);int count = getMinCount(this.periodInfo.issue);
			if (count==1) {this.periodInfo.lastAwardNum = latest.issue+"#"+latest.num;EventPoster.postEvent(31, latest);}}
		// titleLayout is cleared first so that repeated calls do not stack title bars. playType
		// "1" gets the plain title layout and ZstK3Adapter; any other play type gets the XT layout
		// and ZstK3Kj2tAdapter.
		tabs = createTabs(playType);titleLayout.removeAllViews();if("1".equals(playType)){;buildTabs(tabs,playType);
			trendAdapter = new ZstK3Adapter(context, R.layout.zst_k3_kj_item_layout, trendList);}
		else{buildTabs(tabs,playType);trendAdapter = new ZstK3Kj2tAdapter(context, R.layout.zst_k3_kj2t_item_layout, trendList);}
		// Scrolls to the last row, which is where the newest issue sits.
		resultList.setAdapter(trendAdapter);if (trendList!=null) {resultList.setSelection(trendList.size()-1);}}
	/**
	 * Any visible closing dialog is dismissed first, so only one is ever shown. Its button posts
	 * event 23 to request the next period, then closes the dialog.
	 */
	private void showIssueStoppedDialog(){
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {EventPoster.postCode23("");;
				dialog.dismiss();
			}
		};
		if(dialog != null && dialog.isShowing()) dialog.dismiss();
		dialog = DialogUtil.createDialog(context, "提示", periodInfo.issue+"期已截止，请确认期次投注！", "确定", null, listener, null);
		dialog.show();}
	/**
	 * A tab label and its initial selected flag, passed to TagAdapter.
	 */
	public class TrendTab {public String title;public boolean selected;public TrendTab(String title,boolean sel){this.title=title; this.selected = sel;}}
	/**
	 * Inflates the title bar for the play type and adds one equally weighted tab view per tab, but
	 * only when there are two or more tabs. A null array or a single tab leaves just the bare
	 * title bar.
	 */
	private void buildTabs(TrendTab[] tabs,String playType) {	
		View titleBar = null;
		if ("1".equals(playType)) {titleBar = View.inflate(context, R.layout.k3_zoushi_title_layout, null);} 
		else {	titleBar = View.inflate(context, R.layout.k3_zoushi_title_xt_layout, null);}
		LinearLayout titleListBg = (LinearLayout) titleBar.findViewById(R.id.ll_tag);
				if(tabs != null && tabs.length >1) {tagAdapter = new TagAdapter(context, tabs);
					for (int i = 0; i < tabs.length; i++) {View titleItemV = tagAdapter.getView(i, null, null);titleItemV.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Clicks do nothing until setTrendData has created an adapter. The
								// clicked view's tag must be a ZouShiTagHolder.
								if (trendAdapter == null) return;
								ZouShiTagAdapter.ZouShiTagHolder zst = (ZouShiTagAdapter.ZouShiTagHolder) v.getTag();
								tagAdapter.selectTitle(zst.data.name);
								if (DrawCountdownPanel.this.periodInfo!=null) {String issue = DrawCountdownPanel.this.periodInfo.issue;}
							}
						});
						LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
						titleListBg.addView(titleItemV, flp);}}
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		titleLayout.addView(titleBar, tlp);	}
	/**
	 * Returns two tabs for "0901" and three for "1001", with the first tab selected. Returns null
	 * for "1" and any other play type.
	 */
	public TrendTab[] createTabs(String playType){
		TrendTab[] tabs = null;
		switch (playType) {case "0901": tabs = new TrendTab[2]; tabs[0] = new TrendTab("万位走势", true); tabs[1] = new TrendTab("千位走势", false);break;case "1": break;
			case "1001": tabs = new TrendTab[3];tabs[0] = new TrendTab("万位走势", true);tabs[1] = new TrendTab("千位走势", false); tabs[2] = new TrendTab("百位走势", false);break;default:break;}
			return tabs;
}}
