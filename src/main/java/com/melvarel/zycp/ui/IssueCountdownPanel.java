/*
 * Shows the current issue's countdown, the previous draw in five spinning number cells, and a
 * trend table with optional tabs, on top of LotteryResultPanel. showPeriod restarts the
 * CountdownManager singleton with a 1000 ms interval, and each onTick reads periodInfo. While the
 * previous draw is unknown, onTick spins the cells and, under six minutes, posts code 23. Once the
 * draw is known, it shows the numbers, stops the spin cell by cell and may post code 27 through
 * handler. onZoushiData stores the trend rows that getMinCount compares with the current issue,
 * and the animating flag stops the spin from being restarted on every tick.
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
import com.melvarel.zycp.adapter.ZouShiTagAdapter;
import com.melvarel.zycp.adapter.ZoushiAdapter2;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class IssueCountdownPanel extends LotteryResultPanel {

    /**
     * Holds the trend-table tabs; it is null for plays that createTags gives no tabs.
     */
    private ZoushiTag[] zoushiTags;

    private NumLotPeriodInfo currentPeriod;

    private LinearLayout contentRoot;

    private TextView stateText;

    private TextView jiezhiStateText;

    private TextView jiezhiTimeText;

    private LinearLayout countdownRoot;

    /**
     * One animation instance, created lazily, is shared by all five cells.
     */
    private RotateAnimation rotateAnimation;

    private ZoushiAdapter2 zoushiAdapter;

    private ZouShiTagAdapter tagAdapter;

    private Lottery lottery;
    private Context context;
    private Panel panel;
    private LayoutInflater inflater;
    private int screenWidth;
    /**
     * cellSize is one seventh of half the screen width, using integer division; for example, 1080
     * px gives 540 / 7 = 77 px.
     */
    private int cellSize;

    EventCallback dataListener;
    /**
     * Posts code 27 for every message, whatever its contents; onTick sends empty messages to it.
     */
    Handler handler;
    Dialog dialog;

    public IssueCountdownPanel(Lottery lottery, Context context, Panel panel
    ) {
        super(lottery, context, panel);
        this.lottery = lottery;
        this.context = context;
        this.panel = panel;

        dataListener = new EventCallback() {
            @Override
            public void dispatchEvent(int eventCode, Object... eventData) {
                EventPoster.postCode27("");
            }
        };


        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                EventPoster.postCode27("");
            }
        };


        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        screenWidth = ScreenUtil.getScreenWidth(context);
        cellSize = screenWidth / 2 / 7;

        initCountdownViews();
    }

    private void initCountdownViews() {
        countdownRoot = (LinearLayout) panel.findViewById(R.id.ll_dao_ji_shi_root);
        // Clears the container first, so constructing the panel again on the same Panel does not
        // stack a second countdown layout.
        countdownRoot.removeAllViews();

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.king_11x5_kaijiang_daojishi_layout, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        countdownRoot.addView(layout, lp);

        stateText = (TextView) panel.findViewById(R.id.tv_11x5_kaijiang_state);

        contentRoot = (LinearLayout) panel.findViewById(R.id.ll_11x5_kaijiang_content_root);

        jiezhiStateText = (TextView) panel.findViewById(R.id.tv_11x5_jiezhi_state);
        jiezhiTimeText = (TextView) panel.findViewById(R.id.tv_11x5_jiezhi_time);
        // Loads the LED-style font from assets, so the font file must ship in the assets folder.
        jiezhiTimeText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/UnidreamLED.ttf"));

        initContentViews();
    }

    private void initContentViews() {

        // Creates exactly five cells, and showNumbers and the spin helpers operate on whatever
        // cells exist here.
        contentRoot.removeAllViews();

        // 5个开奖号码
        for (int i = 0; i < 5; i++) {
            TextView numberView = new TextView(context);
            LinearLayout.LayoutParams cell_lp = new LinearLayout.LayoutParams(cellSize, cellSize);
            cell_lp.setMargins(3, 0, 3, 0);
            numberView.setLayoutParams(cell_lp);
            numberView.setGravity(Gravity.CENTER);
            numberView.setTextColor(Color.parseColor("#ffffff"));
            numberView.setTextSize(13);// 设置字号
            numberView.setBackgroundResource(R.drawable.king_shape_circle_no_side_red); // 设置显示内容的背景图

            numberView.getPaint().setFakeBoldText(true);// 设置字体加粗
            contentRoot.addView(numberView);
        }


    }

    /**
     * Stops the cells' spin one at a time, starting at once with cell 0 and then every 300 ms;
     * with five cells, the last stops about 1.2 s later. currentIndex and currentView are fields,
     * so a new call resets the sequence to 0. animating is cleared right away, before the delayed
     * stops run.
     */
    protected void updateTitleVisibility() {

        // 顺序动画
        currentIndex = 0;
        final int childCount = contentRoot.getChildCount();
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread.
        new Handler() {
            public void handleMessage(Message msg) {
                if (currentIndex < childCount) {
                    currentView = (TextView) contentRoot.getChildAt(currentIndex);
                    stopRotate(currentView);
                }
                currentIndex++;

                if (currentIndex < childCount) {
                    postDelayed(new Runnable() {
                        public void run() {
                            sendEmptyMessage(0);
                        }
                    }, 300);
                }
            }
        }.sendEmptyMessage(0);

        animating = false;
    }

    /**
     * Gives a full turn every 150 ms around the cell's centre and repeats indefinitely, since -1
     * is Animation.INFINITE. The settings are reapplied to the shared instance on each call.
     */
    private void startRotate(TextView textview) {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(150);

        textview.startAnimation(rotateAnimation);
    }

    private void stopRotate(TextView textview) {
        textview.clearAnimation();
    }

    /**
     * Writes numbers[i] into cell i for every cell, so the array must hold at least as many
     * entries as there are cells, which is five. A null array leaves the cells unchanged.
     */
    protected void showNumbers(String[] numbers) {
        int viewCount = contentRoot.getChildCount();
        if (numbers != null && viewCount != 0) {
            for (int i = 0; i < viewCount; i++) {
                TextView cell = (TextView) contentRoot.getChildAt(i);
                cell.setText(numbers[i]);
            }
        }
    }

    /**
     * Returns the two-digit sequence of the issue before the given one. It parses the last two
     * characters and subtracts one, so "...35" gives "34" and "...10" gives "09". For "01" it
     * takes the config value for the lottery type, or else a fixed number per type; with blank
     * config and type 21406, it gives "87". Unlisted types stay at 0, which gives "00". A
     * non-numeric suffix throws NumberFormatException.
     */
    protected String formatIssue(String issue) {
        int result = 0;
        int intValue = Integer.valueOf(issue.substring(issue.length() - 2)).intValue();
        if (intValue == 1) {
            String terminateNum = AppConfigLoader.getAppConfig().getBannerUrl(lottery.lotType);
            if (!CommonUtils.isBlank(terminateNum)) {
                result = Integer.valueOf(terminateNum);
            } else {
                switch (lottery.lotType) {
                    case "21406":
                        result = 87;
                        break;
                    case "31406":
                        result = 97;
                        break;
                    case "41406":
                        result = 84;
                        break;
                    case "51406":
                        result = 88;
                        break;
                }
            }
        } else {
            result = intValue - 1;
        }
        String str = "";
        // Pads values below 10 with a leading zero, while 100 or more would print three digits.
        return result > 9 ? str + result : str + "0" + result;
    }

    /**
     * 当前期次与走势数据最新期次之间相隔的期数
     */
    @Override
    protected int getMinCount(String currentIssue) {

        int minCount;
        // With no trend data yet, a gap of 2 is assumed.
        if (zoushiItems == null || zoushiItems.isEmpty()) {
            minCount = 2;
        } else {

            NumLotZoushiInfo.ZoushiItem max = zoushiItems.get(0);
            NumLotZoushiInfo.ZoushiItem min = zoushiItems.get(zoushiItems.size() - 1);

            String maxIssue = max.issue;
            String minIssue = min.issue;

            try {
                if (Long.parseLong(minIssue) >= Long.parseLong(maxIssue)) {
                    maxIssue = minIssue;
                }

                // 对最后一期的特殊处理，只少1期
                String formatIssue = formatIssue(currentIssue);

                // The substring is cut at currentIssue's length, which assumes both issue strings
                // have the same length.
                if (maxIssue.substring(currentIssue.length() - 2).equals(formatIssue)) {
                    return 1;
                }

                minCount = (int) Math.abs(Long.parseLong(currentIssue) - Long.parseLong(maxIssue));
            } catch (Exception e) {
                e.printStackTrace();
                minCount = 2;
            }
        }

        return minCount;
    }

    @Override
    public void showPeriod(NumLotPeriodInfo currentPeriod) {
        // Stores the period in both the inherited periodInfo and currentPeriod; the countdown
        // listener reads periodInfo.
        this.periodInfo = this.currentPeriod = currentPeriod;

        String issueNo = currentPeriod.issue;
        String endTime = currentPeriod.endTime;
        String awardTime = currentPeriod.awardTime;

        String qCDesc = "第" + issueNo + "期    " + currentPeriod.getFormartEndTime() + "截止, " + currentPeriod.getFormartAwardTime() + "开奖";

        if (currentPeriod != null) {
            startCountdown();
        }

        // The prize-pool view from the base panel is always hidden in this panel.
        prizePoolView.setVisibility(View.GONE);
    }

    /**
     * These are remaining-time bounds in milliseconds, 6:00 and 6:20, that onTick checks to decide
     * when to spin the cells and when to request issue updates.
     */
    private int threshold1 = 360 * 1000;
    private int threshold2 = 380 * 1000;


    /**
     * currentIndex and currentView are driven by the staggered stop sequence in
     * updateTitleVisibility.
     */
    int currentIndex = 0;
    TextView currentView = null;
    /**
     * Set to true by initViews once the cells are spinning, so later ticks skip restarting the
     * animation.
     */
    private boolean animating = false;

    /**
     * Installs a new listener on the singleton, stops any running countdown and restarts it from
     * periodInfo.getRemainMill(). As a result, only the period shown last drives the ticks.
     */
    private void startCountdown() {

        // 回调接口用于当倒计时结束后通知前台界面
        CountdownManager.CountdownListener listener = new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                // Saves the remaining time into the period, so a later startCountdown resumes from
                // this point instead of the original value.
                periodInfo.setRemainMill(millisUntilFinished);

                // 计时中
                String[] arrays = CountdownManager.getInstance().formatTime(millisUntilFinished);
                // The numbers shown belong to the draw before the current issue, so the label uses
                // the previous issue's two-digit number.
                String qiciStr1 = formatIssue(periodInfo.issue);

                String qiciStr2 = qiciStr1 + "期开奖中...";

                String qiciStr;

                // 是否已经开奖
                if (periodInfo.isGetLastIssAwardNum()) {

                    // 已开奖
                    qiciStr = qiciStr1 + "期开奖号码";

                    showNumbers(periodInfo.getLastAwardNumStr());

                    // This runs on every tick while the result is known, so the staggered stop
                    // sequence restarts each second.
                    updateTitleVisibility();

                    //类似分分彩>遗漏页面->第一次获取最新期数后，到第一次获取最近一期的开奖结果，用以此来判断开奖结果是否已返回
                    int minCount = getMinCount(periodInfo.issue);

                    //小于当期已开奖完毕后的第1个间隔，并且是最后一期距离当期期次的间隔大于1期，小于10期，相当于当期已开奖完毕
                    if (minCount > 1 && minCount < 10 && millisUntilFinished < threshold1 && millisUntilFinished % 3 == 0) {// 间隔时间大于1期
                        // The % 3 test only lets through ticks whose remaining milliseconds are a
                        // multiple of 3, which thins out the code 27 requests. The request is also
                        // sent only when the trend data lags by 2 to 9 issues.
                        handler.sendEmptyMessage(0);
                    }

                } else {
                    // 正在开奖
                    qiciStr = qiciStr1 + "期开奖中...";

                    // Shows a "?" placeholder in each of the five cells until the result arrives.
                    showNumbers("?,?,?,?,?".split(","));

                    // Between 6:20 and 6:00 remaining, the cells only spin. Below 6:00, code 23 is
                    // also posted on ticks that pass the % 3 test. Above 6:20, the cells are left
                    // as they are.
                    if (millisUntilFinished > threshold1 && millisUntilFinished < threshold2) {
                        initViews();
                    } else if (millisUntilFinished < threshold1) {
                        if (millisUntilFinished % 3 == 0) { // 不能频繁发消息
                            DebugLog.logDebug("调用获取期次的接口");
                            EventPoster.postCode23("");
                        }
                        initViews();
                    }
                }

                String timeStr;
                String jiezhiPrefix;
                String hourStr = arrays[0];
                // arrays holds hours, minutes and seconds, and the hour part is dropped when it is
                // zero; for example, {"0","05","30"} gives "05 : 30".
                int hour = Integer.valueOf(hourStr);
                if (periodInfo != null) {
                    jiezhiPrefix = "距" + periodInfo.issue.substring(periodInfo.issue.length() - 2) + "期截止还有";
                    timeStr = hour > 0 ? hourStr + " : " + arrays[1] + " : " + arrays[2] : arrays[1] + " : " + arrays[2];

                    stateText.setText(qiciStr);
                    jiezhiStateText.setText(jiezhiPrefix);
                    jiezhiTimeText.setText(timeStr);
                }
            }

            @Override
            public void onFinish() {
                // Marks the current issue as closed with red HTML text, asks for fresh issue data
                // with code 23, posts event 31 with no data, and shows the closed dialog.
                String qiciStr = "第" + periodInfo.issue.substring(periodInfo.issue.length() - 2) + "期";
                String time = qiciStr + "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160" + CommonUtils.toColoredHtml("已截止", "#bc2238");
                jiezhiStateText.setText(Html.fromHtml(time));

                EventPoster.postCode23("");
                EventPoster.postEvent(31, null);

                showClosedDialog();
            }
        };

        CountdownManager.getInstance().setListener(listener);

        CountdownManager.getInstance().stop();

        if (periodInfo != null) {
            CountdownManager.getInstance().start(periodInfo.getRemainMill(), 1000);
        }
    }


    /**
     * Starts every cell spinning once, and animating then blocks further calls until
     * updateTitleVisibility clears it.
     */
    protected void initViews() {
        if (animating) {
            return;
        }

        int childCount = contentRoot.getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                TextView cell = (TextView) contentRoot.getChildAt(i);
                startRotate(cell);
            }
        }
        animating = true;
    }

    /**
     * Set by onZoushiData and read by getMinCount and the tab click handlers.
     */
    private ArrayList<NumLotZoushiInfo.ZoushiItem> zoushiItems;

    /**
     * When the trend data already contains the issue just before the current one (minCount 1), it
     * copies the last row into lastAwardNum as "issue#Num" and posts event 31 with that row. It
     * then rebuilds the tab row and reloads the table for the initially selected tab.
     */
    public void onZoushiData(ArrayList<NumLotZoushiInfo.ZoushiItem> zoushiItems, String playCode) {
        this.zoushiItems = zoushiItems;

        // zoushiItems must be non-null at this point, because isEmpty is called on it before the
        // later null check.
        if (periodInfo != null && !zoushiItems.isEmpty()) {

            NumLotZoushiInfo.ZoushiItem min = zoushiItems.get(zoushiItems.size() - 1);

            // 类似分分彩>遗漏页面->第一次获取最新期数后，到第一次获取最近一期的开奖结果，用以此来判断开奖结果是否已返回
            int minCount = getMinCount(periodInfo.issue);
            if (minCount == 1) {
                periodInfo.lastAwardNum = min.issue + "#" + min.Num;

                EventPoster.postEvent(31, min);
            }
        }

        zoushiTags = createTags(playCode);

        // Clears the title area before adding the new tab row, so repeated data does not stack
        // rows.
        titleLayout.removeAllViews();

        buildTagRow(zoushiTags, playCode);

        // The adapter is created once and reused for later data and tab clicks.
        if (zoushiAdapter == null) {
            zoushiAdapter = new ZoushiAdapter2(context);
            resultList.setAdapter(zoushiAdapter);
        }


        // 重建数据
        ZoushiTag selectedTag = null;
        // Uses the first tab marked selected. createTags marks the first tab selected in both of
        // its tab sets, so selectedTag is found there.
        if (zoushiTags != null) {
            for (int i = 0; i < zoushiTags.length; i++) {
                if (zoushiTags[i].selected) {
                    selectedTag = zoushiTags[i];
                    break;
                }
            }

            String qici = "";
            if (periodInfo != null) {
                qici = periodInfo.issue;
            }

            // 设置选项卡选中标记
            zoushiAdapter.setData(zoushiItems, playCode, selectedTag.name);

        } else {
            String qici = "";
            if (periodInfo != null) {
                qici = periodInfo.issue;
            }

            zoushiAdapter.setData(zoushiItems, playCode, null);
        }

        // 选中最后一行
        if (zoushiItems != null) {
            // Scrolls the table to its last row.
            this.resultList.setSelection(zoushiItems.size() - 1);
        }
    }

    /**
     * Dismisses any dialog that is still showing, so at most one closed-issue dialog is visible.
     * Its OK button posts code 23, then dismisses.
     */
    private void showClosedDialog() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                EventPoster.postCode23("");
                dialog.dismiss();
            }
        };

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = DialogUtil.createDialog(context
                , "提示"
                , periodInfo.issue + "期已截止，请确认期次投注！"
                , "确定"
                , null
                , onClickListener
                , null);

        dialog.show();

    }

    /**
     * Adds tabs only when there are two or more; otherwise the row is just the inflated layout.
     * Each tab view comes from ZouShiTagAdapter.getView. Clicking a tab marks it by name and
     * reloads the table with that name.
     */
    private void buildTagRow(ZoushiTag[] tags, String playCode) {

        View root = View.inflate(context, R.layout.eleven_five_zoushi_title_layout, null);

        LinearLayout tagLayout = (LinearLayout) root.findViewById(R.id.ll_tag);

        if (tags != null && tags.length > 1) {
            tagAdapter = new ZouShiTagAdapter(context, tags);

            for (int i = 0; i < tags.length; i++) {
                View tagChild = tagAdapter.getView(i, null, null);

                tagChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 如果adapter不存在，什么也不做
                        if (zoushiAdapter == null) {
                            return;
                        }

                        // Relies on ZouShiTagAdapter having stored a ZouShiTagHolder as the view's
                        // tag.
                        ZouShiTagAdapter.ZouShiTagHolder holder = (ZouShiTagAdapter.ZouShiTagHolder) v.getTag();

                        // 设置选项卡选中标记
                        tagAdapter.selectTag(holder.data.name);

                        String qici = "";
                        if (periodInfo != null) {
                            qici = periodInfo.issue;
                        }

                        zoushiAdapter.setData(zoushiItems, playCode, holder.data.name);
                    }
                });

                // Equal weight 1.0 makes the tabs share the row width evenly.
                tagLayout.addView(tagChild, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            }
        }

        LinearLayout.LayoutParams title_one_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        titleLayout.addView(root, title_one_lp);
    }


    /**
     * Only 0901, with two tabs, and 1001, with three, get tabs, and the first tab starts selected.
     * Every other code, listed or not, returns null.
     */
    public ZoushiTag[] createTags(String playType) {

        ZoushiTag[] items = null;

        switch (playType) {
            case "0901":
                items = new ZoushiTag[]{
                        new ZoushiTag("万位走势", true)
                        , new ZoushiTag("千位走势", false)
                };
                break;

            case "1001":
                items = new ZoushiTag[]{
                        new ZoushiTag("万位走势", true)
                        , new ZoushiTag("千位走势", false)
                        , new ZoushiTag("百位走势", false)
                };
                break;

            case "0201":
            case "0301":
            case "0401":
            case "0501":
            case "0601":
            case "0701":
            case "0801":
            case "0205":
            case "0305":
            case "0405":
            case "0505":
            case "0605":
            case "0705":
            case "0805":
            case "1101":
            case "1105":
            case "1201":
            case "1205":
            case "0101":
            default:
                break;

        }

        return items;
    }

    /**
     * name is both the tab label and the key passed to ZoushiAdapter2.setData, and selected marks
     * the tab used when data first loads.
     */
    public class ZoushiTag {
        public String name;
        public boolean selected;

        public ZoushiTag(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }
    }

}
