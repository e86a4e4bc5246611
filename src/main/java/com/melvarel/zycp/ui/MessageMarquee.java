/*
 * Cycles home-page messages through a TextSwitcher, sliding a new line up every five seconds, and
 * opens a screen for the message on screen when tapped. The switcher, message list, index and
 * handler are static, so they are shared by every instance and the latest constructor call wins.
 * start() builds the switcher's views once, restarts the handler loop and sets the click listener.
 * Each tick calls showNext, which advances index and shows the message at index modulo the list
 * size; the click listener reads the same index.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class MessageMarquee {

    private Context context;
    private static TextSwitcher switcher;
    private static ArrayList<HomeDataInfo.HomeMessageBean> messages;

    /**
     * 自定义Handler 实现文字轮播
     */
    static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows the next message and then re-posts itself. The loop stops when
            // removeCallbacksAndMessages clears the queue, or once the switcher has left its window
            // (its screen is destroyed), which also lets go of that screen.
            if (!ViewCompat.isAttachedToWindow(switcher)) {
                switcher = null;
                return;
            }
            showNext();
            // 调用Handler对象发送延迟指定时间之后的空信息，这样来重复这个动作
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };

    /**
     * Counts ticks and is never reset; it is taken modulo the list size wherever used, so index 7
     * with 3 messages shows and acts on message 1.
     */
    static int index = 0;
    private ViewSwitcher.ViewFactory viewFactory;

    public MessageMarquee(Context c, ArrayList<HomeDataInfo.HomeMessageBean> ms, TextSwitcher switcher) {
        this.context = c;
        MessageMarquee.switcher = switcher;
        MessageMarquee.messages = ms;
        initViewFactory();
    }

    private void initViewFactory() {
        viewFactory = new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // Called by setFactory for each of the switcher's two views; each starts with the
                // first message so text shows before the first tick.
                TextView t = new TextView(context);
                if (messages != null && messages.size() > 0) {
                    t.setText(messages.get(0).content);
                }
                t.setTextColor(Color.parseColor("#333333"));
                t.setTextSize(14);
                // Bounds must be set explicitly because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws with the bounds already on the drawable.
                Drawable drawable = context.getResources().getDrawable(R.drawable.home_vertical_point);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                t.setCompoundDrawables(drawable, null, null, null);
                return t;
            }
        };
    }

    /**
     * 滚动
     */
    public void start() {
        switcher.clearAnimation();
        // Clearing the queue first keeps a single handler loop running even when start() is called
        // more than once.
        handler.removeCallbacksAndMessages(null);
        // setFactory adds views to the switcher, so it runs only while the switcher is still
        // empty, so repeated start() calls do not add another pair.
        if (switcher != null && switcher.getChildCount() == 0)
            switcher.setFactory(viewFactory);
        // 开始动画效果---滚动字幕
        handler.sendEmptyMessage(0);
        switcher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (messages == null || messages.size() == 0)
                    return;
                AnalyticsUtils.trackEvent(context, "跑马灯");
                // Logged-out users go to login whatever the message type; a type other than the
                // three checked does nothing.
                if (App.getInstance().getUserInfo() != null) {
                    int i = index % messages.size();
                    String type = messages.get(i).type;
                    if ("cz".equals(type)) {// 充值
                        Navigator.openRecharge(context);
                    } else if ("zj".equals(type)) {
                        Navigator.openCheckIn(context);
                    } else if ("gg".equals(type)) {// 广告
                        Navigator.openWebPage(context, messages.get(i).linkUrl, "活动");
                    }
                } else {
                    Navigator.openLogin(context);
                }
            }
        });
    }

    public static void showNext() {
        // Incrementing before setting the text keeps what is shown equal to index modulo size,
        // which the click listener relies on.
        index++;
        // 切入动画
        TranslateAnimation in = new TranslateAnimation(//
                Animation.RELATIVE_TO_SELF, // 来源X轴类型
                0.0f, // 来源X轴偏移量
                Animation.RELATIVE_TO_SELF, // 目标X轴类型
                0.0f, // 目标X轴偏移量
                Animation.RELATIVE_TO_SELF, // 来源Y轴类型
                1f, // 来源Y轴偏移量
                Animation.RELATIVE_TO_SELF, // 目标Y轴类型
                0.0f // 目标Y轴偏移量
        );
        in.setDuration(800);
        switcher.setInAnimation(in);

        // 切出动画
        TranslateAnimation out = new TranslateAnimation(//
                Animation.RELATIVE_TO_SELF, // 来源X轴类型
                0.0f, // 来源X轴偏移量
                Animation.RELATIVE_TO_SELF, // 目标X轴类型
                0.0f, // 目标X轴偏移量
                Animation.RELATIVE_TO_SELF, // 来源Y轴类型
                0.0f, // 来源Y轴偏移量
                Animation.RELATIVE_TO_SELF, // 目标Y轴类型
                -1.0f); // 目标Y轴偏移量
        out.setDuration(800);
        switcher.setOutAnimation(out);
        // With no messages the animations are still set but the text is left unchanged.
        if (messages != null && messages.size() > 0) {
            switcher.setText(messages.get(index % messages.size()).content);
        }
    }
}
