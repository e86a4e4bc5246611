/*
 * Drives a panel that shows a three-card award row and a countdown to the close of the current
 * issue. The constructor builds the countdown header and three card views. showPeriod then starts
 * a one-second countdown on the shared CountdownManager, whose onTick callback switches between a
 * spinning "?" row and the last issue's result and refreshes the status texts. setAwardList
 * supplies the loaded award history, which getMinCount reads to decide whether a refresh event is
 * posted. onFinish marks the issue closed, posts events and opens a confirmation dialog.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.melvarel.zycp.trend.adapter.KlpkAwardAdapter;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.BetViewFactory;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.FlipAnimation;

import java.util.ArrayList;

public class AwardCountdownPanel
    extends LotteryResultPanel
{

	private Context context;
	private Panel panel;
    private LayoutInflater inflater;
    private KlpkAwardAdapter awardAdapter;

	private TextView jiezhiTimeView;
	private TextView jiezhiStateView;
	private TextView kaijiangStateView;

	private LinearLayout contentRoot;
	private LinearLayout countdownRoot;

	/**
	 * Countdown window in remaining milliseconds: 360000 is 6:00 and 380000 is 6:20 before close;
	 * onTick starts the spin inside this window and also below its start.
	 */
	private int windowStartMill = 360000;
	private int windowEndMill = 380000;
	/**
	 * One instance shared by every card, created on the first startSpin call with that card's
	 * width as pivot.
	 */
	private FlipAnimation spinAnim;
	private Lottery lottery;

	public AwardCountdownPanel(Lottery lottery, Context context, Panel panel)
	{
		super(lottery, context, panel);

		this.lottery = lottery;
		this.context = context;
		this.panel = panel;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = ScreenUtil.getScreenWidth(context);
        // Half the screen split into seven slots; on a 1080 px screen 1080 / 2 / 7 gives 77 px per
        // card.
        ballWidth = screenWidth / 2 / 7;

        initCountdownViews();
	}

	private void initCountdownViews()
	{
		countdownRoot = (LinearLayout) panel.findViewById(R.id.ll_dao_ji_shi_root);
		countdownRoot .removeAllViews();

		// The container is inflated and added before the text views below are looked up, so
		// panel.findViewById can also reach ids inside this layout.
		LinearLayout countdownContainer = (LinearLayout) inflater.inflate(R.layout.king_puker_kaijiang_daojishi_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		countdownRoot.addView(countdownContainer, params);

		kaijiangStateView = (TextView) panel.findViewById(R.id.tv_11x5_kaijiang_state);
		contentRoot = (LinearLayout) panel.findViewById(R.id.ll_11x5_kaijiang_content_root);

		jiezhiStateView = (TextView) panel.findViewById(R.id.tv_11x5_jiezhi_state);
		jiezhiTimeView = (TextView) panel.findViewById(R.id.tv_11x5_jiezhi_time);

		jiezhiTimeView.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/UnidreamLED.ttf"));

		initBallViews();
	}

	private void initBallViews()
	{
        contentRoot.removeAllViews();

		// Always three cards; showAwardBalls indexes its array by card position, so callers pass
		// at least three entries.
		for (int i = 0; i< 3; i++){
            View ballView = BetViewFactory.createKaijiangPokerView(context, null);
            // Height is five quarters of the width; with a width of 77 the integer result is 96.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ballWidth, 5 * ballWidth/4);
            params.setMargins(3, 1, 3, 1);
            ballView.setLayoutParams(params);

			contentRoot.addView(ballView);
		}
	}

    /**
     * Shared with the staggered stop handler in updateTitleVisibility; a new call resets it to 0
     * and restarts the sequence.
     */
    int ballIndex = 0;
    View currentBall = null;

	@Override
	public void showPeriod(NumLotPeriodInfo periodInfo)
	{
		this.periodInfo = periodInfo;

		String issue = periodInfo.issue;
		String endTime = periodInfo.endTime;
		String awardTime = periodInfo.awardTime;

		String status = "第" + issue + "期    " + periodInfo.getFormartEndTime() + "截止, " + periodInfo.getFormartAwardTime() + "开奖";

		// The checks on periodInfo come after it has already been dereferenced above.
		if (periodInfo != null)
		{
			startCountdown();
		}

		prizePoolView.setVisibility(View.GONE);
	}

	private void startCountdown()
	{
		CountdownManager.CountdownListener listener = new CountdownManager.CountdownListener()
		{
			@Override
			public void onTick(long remainMill)
			{
				// Writes the remaining time back so a later startCountdown can resume from it.
				periodInfo.setRemainMill(remainMill);

				String[] time = CountdownManager.getInstance().formatTime(remainMill);

				String issue = formatIssueTail(periodInfo.issue);

				String status2 = issue + "期开奖中...";
				
				String status = issue + "期开奖中...";

				// True once the last issue's numbers are known: the spin is stopped on every such
				// tick and the row is not reset to "?".
				if (periodInfo.isGetLastIssAwardNum())
				{
					status = issue + "期开奖号码";
					issue = formatIssueTail(periodInfo.getLastIss());
					
					updateTitleVisibility();
					
					int count = getMinCount(periodInfo.issue);
                    // Only when the newest loaded award is 2 to 9 issues away and the remaining
                    // millisecond count is divisible by 3 does this post event 27 through handler,
                    // which keeps it off most ticks.
                    if (count > 1 && count < 10  && remainMill % 3 == 0)
                    {
                        handler.sendEmptyMessage(0);
                    }
				}
                else
                {
					status = issue + "期开奖中...";
                    showAwardBalls("?,?,?".split(","));

                    // Between 6:20 and 6:00 before close the "?" cards start spinning; initViews
                    // guards against restarting an animation already running.
                    if (remainMill > windowStartMill && remainMill < windowEndMill){
                        initViews();
                    }
                    else if(remainMill < windowStartMill){
                        // Below 6:00 the issue request is repeated only on ticks whose millisecond
                        // count is divisible by 3.
                        if (remainMill % 3 == 0){
                            DebugLog.logDebug("调用获取期次的接口");
                            EventPoster.postCode23("");
                        }

                        initViews();
                    }

                }

                String day = time[0];
                // time[0] is parsed as days, so a non-numeric value throws here.
                int days = Integer.valueOf(day);

				String hour = time[1];
				String minute = time[2];

				// 显示
				if (periodInfo != null)
				{
					// 距＊＊期截止还有
					String title = "距" + periodInfo.issue.substring(periodInfo.issue.length() - 2) + "期截止还有";

					String remain = hour + " : " + minute;
					// Days are shown only when nonzero: {"1","02","30"} becomes "1 : 02 : 30",
					// while {"0","02","30"} stays "02 : 30".
					if (days > 0)
					{
						remain = day + " : "+ remain;
					}
					kaijiangStateView.setText(status);
					jiezhiStateView.setText(title);
					jiezhiTimeView.setText(remain);
				}

			}

			@Override
			public void onFinish()
			{
				// 第034期&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;已截止
				String title = "第" + periodInfo.issue.substring(periodInfo.issue.length() - 2) + "期&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160" + CommonUtils
                        .toColoredHtml("已截止", "#bc2238");
				// Only the last two characters of the issue are shown, with the closed marker
				// rendered in red through Html.fromHtml.
				jiezhiStateView.setText(Html.fromHtml(title));

				EventPoster.postCode23("");
				EventPoster.postEvent(31, null);

				showStoppedDialog();
			}
		};

		// The manager is a singleton, so the listener is replaced and any running countdown
		// stopped before restarting with the stored remaining time at 1000 ms steps.
		CountdownManager.getInstance().setListener(listener);
		CountdownManager.getInstance().stop();

		if (periodInfo != null)
		{
			CountdownManager.getInstance().start(periodInfo.getRemainMill(), 1000);
		}
	}

    protected void initViews(){
        // animStarted makes this run once per cycle; updateTitleVisibility clears it so a later
        // window can spin the cards again.
        if(!animStarted){
            int ballCount = contentRoot.getChildCount();
            if(ballCount != 0){
                for(int i = 0; i < ballCount; i++){
                    View v = contentRoot.getChildAt(i);
                    startSpin(v);
                }
            }

            animStarted = true;
        }
    }

    /**
     * Stops the cards one at a time: message 0 stops card 0, then each card reschedules the next
     * after 300 ms, so three cards stop at 0, 300 and 600 ms.
     */
    protected void updateTitleVisibility(){

        ballIndex = 0;
        int ballCount = contentRoot.getChildCount();

        // stops the spinning balls one after another, 300 ms apart
        Handler handler2 = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // The bound check also covers an empty row, where no card is touched.
                if (ballIndex < ballCount){
                    currentBall = contentRoot.getChildAt(ballIndex);
                    stopAnimation(currentBall);
                }

                ballIndex++;

                if (ballIndex < ballCount)
                {
                    Runnable runnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            sendEmptyMessage(0);
                        }
                    };
                    postDelayed(runnable, 300);
                }
            }
        };
        handler2.sendEmptyMessage(0);

        // Set at once, not after the last card stops, so initViews can start a new spin while the
        // staggered stop is still pending.
        animStarted = false;
    }

    private void startSpin(View view){
        if(spinAnim == null){
            // Rotates a full 360 degrees; later calls reuse this instance, so the pivot keeps the
            // first card's width.
            spinAnim = new FlipAnimation(1, 0, 360, view.getWidth() / 2.0f, view.getWidth() / 2.0f);
        }

        spinAnim.setFillAfter(true);
        // Repeats until clearAnimation in stopAnimation removes it.
        spinAnim.setRepeatCount(Animation.INFINITE);
        spinAnim.setDuration(1000);

        view.startAnimation(spinAnim);
    }

    private void stopAnimation(View view){
        view.clearAnimation();
    }

	private boolean animStarted = false;

	/**
	 * Each card holds a number TextView at child 0 and a suit ImageView at child 1; "?" hides
	 * both, any other value is bound by BetViewFactory.
	 */
	protected void showAwardBalls(String[] balls)
	{
		int ballCount = contentRoot.getChildCount();
        // A null array or empty row leaves the cards unchanged.
        if(balls == null || ballCount == 0){
            return;
        }

		for (int i = 0; i < ballCount; i++)
		{
            ViewGroup r = (ViewGroup) contentRoot.getChildAt(i);
            int rc = r.getChildCount();
			for (int j = 0; j < rc; j++){
				TextView pokerNum = (TextView) r.getChildAt(0);
                ImageView pokerType = (ImageView) r.getChildAt(1);

				if ("?".equals(balls[i]))
				{
                    pokerNum.setVisibility(View.INVISIBLE);
                    pokerType.setVisibility(View.INVISIBLE);
				}
                else{
                    pokerNum.setVisibility(View.VISIBLE);
                    pokerType.setVisibility(View.VISIBLE);

                    BetViewFactory.bindKaijiangPoker(context, pokerNum, pokerType, balls[i]);
				}
			}

            r.setBackgroundResource(getBallBg(balls[i]));
		}
	}

     /**
      * "?" cards get pk_award_bg and revealed cards get pk_default_bg.
      */
     private int getBallBg(String ball)
     {
         int ret = 0;
         if ("?".equals(ball))
         {
             ret = R.drawable.pk_award_bg;
         }
         else{
             ret = R.drawable.pk_default_bg;
         }

         return ret;
     }

    /**
     * Returns the two-digit tail of the issue before the given one: a tail of 23 gives "22" and a
     * tail of 10 gives "09". A non-numeric tail throws NumberFormatException.
     */
    protected String formatIssueTail(String issue)
    {
        int startTail = 0;

        int tail = Integer.valueOf(issue.substring(issue.length() - 2));
        // Tail 1 wraps to the day's last issue, read as a number from the app config for this
        // lottery type; if that is blank, type "30002" uses 79 and any other type 0, giving "00".
        if (tail == 1)
        {
            String tailStr = AppConfigLoader.getAppConfig().getBannerUrl(lottery.lotType);
            if (!CommonUtils.isBlank(tailStr))
            {
                startTail = Integer.valueOf(tailStr);
            }
            else
            {
                switch (lottery.lotType)
                {
                    case "30002":
                        startTail = 79;
                        break;
                }
            }
        }
        else
        {
            startTail = tail - 1;
        }

        String result = "";
        if (startTail <= 9)
        {
            result = "0" + startTail;
        }
        else
        {
            result = "" + startTail;
        }

        return result;
    }
    
    // distance between the given issue and the newest loaded award issue; 2 when unknown
    @Override
    protected int getMinCount(String issue)
    {
    	// Default also returned when parsing or substring fails, since the catch leaves it
    	// untouched.
    	int result = 2;
    	if(awardNums == null || awardNums.isEmpty())
    	{
    		return result;
    	}
    	
		ZstKlpkInfo.AwardNumItem firstItem = awardNums.get(0);
		ZstKlpkInfo.AwardNumItem lastItem = awardNums.get(awardNums.size() - 1);
		
		String min = firstItem.issue;
		String max = lastItem.issue;
		
		try 
		{
			// Compares first and last entries numerically and keeps the larger as the newest
			// issue, whichever order the list has.
			if(Long.parseLong(max) < Long.parseLong(min))
			{
				max = min;
			}
			
			// The tail is cut at the given issue's length, so both issue strings are expected to
			// have the same length.
			String maxTail = max.substring(issue.length() - 2);
			// Returns 1 when the newest loaded issue is the one just before: issue tail 25 with
			// newest tail 24. Otherwise the numeric gap, so a newest tail of 20 gives 5.
			if(maxTail.equals(formatIssueTail(issue)))
			{
				result = 1;
			}
			else
			{
				result = (int)Math.abs((Long.parseLong(issue) - Long.parseLong(max)));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
    	return result;
    }
    
    public void setAwardList(ArrayList<ZstKlpkInfo.AwardNumItem> list, String lotType)
    {
        awardNums = list;
		// Calls isEmpty before the null check further down.
		if (periodInfo != null && !list.isEmpty())
        {
            ZstKlpkInfo.AwardNumItem lastItem = list.get(list.size() - 1);
            if (getMinCount(periodInfo.issue) == 1)
            {
            }
        }

		// The title row is cleared before initTabs adds a fresh header, so repeated calls don't
		// stack headers.
		tabs = getTabsForLottery(lotType);
		titleLayout.removeAllViews();
        initTabs(tabs, lotType);
		awardAdapter = new KlpkAwardAdapter(context, R.layout.item_zst_klpk_tem, list);
		resultList.setAdapter(awardAdapter);
		// 设置开奖号码的开奖列表视图滚动至最底部
		if (list != null)
		{
			// Scrolls the list to its last entry so the newest award is visible.
			resultList.setSelection(list.size() - 1);
		}
    }

    Dialog dialog;
	private void showStoppedDialog()
    {
        DialogInterface.OnClickListener confirmClick = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            	EventPoster.postCode23("");

                dialog.dismiss();
            }
        };

        // Any dialog still showing is dismissed first, so repeated onFinish calls leave only one
        // on screen.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }

        // The confirm button posts event 23 before closing the dialog.
        dialog = DialogUtil.createDialog(context, "提示", periodInfo.issue + "期已截止，请确认期次投注！", "确定", null, confirmClick, null);
        dialog.show();
    }

    private ArrayList<ZstKlpkInfo.AwardNumItem> awardNums;
    private TagAdapter tabAdapter;

	private void initTabs(TrendTab[] tabs, String lotType){
        View header = View.inflate(context, R.layout.poker_zoushi_title_xt_layout, null);
        LinearLayout tagLayout = (LinearLayout) header.findViewById(R.id.ll_tag);
        // The header is added even with zero or one tab; tab views are created only for two or
        // more.
        if(tabs == null || tabs.length <= 1){
            // a single chart needs no tabs
        }
        else{
            for (int i = 0; i < tabs.length; i++) {
                View v = tabAdapter.getView(i, null, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (awardAdapter != null) {
                            ZouShiTagAdapter.ZouShiTagHolder tag = (ZouShiTagAdapter.ZouShiTagHolder) view.getTag();
                            String title = tag.data.name;
                            tabAdapter.selectTitle(title);

                            if(periodInfo != null){
                                String issue = periodInfo.issue;
                            }
                        }
                    }
                });
                // Weight 1 gives each tab an equal share of the row width.
                tagLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            }
        }

        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        titleLayout.addView(header, para);
    }

    public class TrendTab{
        public String title;
        public boolean defaultSelected;

        public TrendTab(String title, boolean selected) {
            this.title = title;
            this.defaultSelected = selected;
        }
    }



    /**
     * "1001" yields three tabs and "0901" two, with the first selected by default; any other type
     * returns null. A null type throws from the string switch.
     */
    public TrendTab[] getTabsForLottery(String type)
    {
        TrendTab[] tabs = null;
        switch (type)
        {
            case "1001":
                tabs = new TrendTab[3];
                tabs[0] = new TrendTab("万位走势", true);
                tabs[1] = new TrendTab("千位走势", false);
                tabs[2] = new TrendTab("百位走势", false);
                break;
            case "0901":
                tabs = new TrendTab[2];
                tabs[0] = new TrendTab("万位走势", true);
                tabs[1] = new TrendTab("千位走势", false);
                break;
            case "1":
            default:
                break;
        }

        return tabs;
    }

    private int ballWidth;
    private int screenWidth;


    private TrendTab[] tabs;

    /**
     * Posts event 27 for every message; onTick sends message 0 when getMinCount returns 2 to 9.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
			EventPoster.postCode27("");
        }
    };

    /**
     * Posts event 27 for any event code, ignoring the code and arguments.
     */
    EventCallback messageCallback = new EventCallback()
    {
        @Override
        public void dispatchEvent(int code, Object... args)
        {
            EventPoster.postCode27("");
        }
    };

}
