/*
 * Shows four tab labels and a sliding cursor image that track a ViewPager of four cash-flow
 * fragments. bindEvents finds the views, builds the fragment list and measures the cursor, and
 * only then attaches a page listener. loadData gives the list to the adapter and jumps to the page
 * named in the launching intent. Tab clicks and swipes both end in onPageSelected, which resets
 * every tab color, highlights the chosen tab and slides the cursor from the previous index to the
 * new one. selectedIndex is the state those calls share.
 */
package com.melvarel.zycp.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PagerFragmentAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.fragment.user.BuyLotteryCashFlowFragment;
import com.melvarel.zycp.fragment.user.CashFlowAllFragment;
import com.melvarel.zycp.fragment.user.CashFlowBuyLotteryFragment;
import com.melvarel.zycp.fragment.user.LotteryCashFlowFragment;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class KingUserCashFlowActivity extends BaseActivity {

    /**
     * Page index the cursor currently rests on; onPageSelected reads it as the animation start and
     * overwrites it afterwards.
     */
    private int selectedIndex = 0;
    /**
     * Pixel width of the cursor bitmap, set by initDrawer and used for the step sizes.
     */
    private int cursorWidth = 0;
    /**
     * Left margin that centers the cursor inside one quarter of the screen width, set by
     * initDrawer.
     */
    private int cursorOffset = 0;
    private TextView allTab, buyLotteryTab, rechargeTab, drawMoneyTab;
    private ImageView cursorView;
    private ViewPager viewPager;
    private PagerFragmentAdapter pagerAdapter;
    /**
     * List order fixes the tab-to-page mapping used by handleClick and onPageSelected: index 0 to
     * 3 match the all, buy-lottery, recharge and draw-money tabs.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("资金流水");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_cash_flow_layout);
    }

    @Override
    protected void bindEvents() {

        allTab = findView(R.id.tv_user_cash_flow_all);
        buyLotteryTab = findView(R.id.tv_user_cash_flow_buy_lottery);
        rechargeTab = findView(R.id.tv_user_cash_flow_recharge);
        drawMoneyTab = findView(R.id.tv_user_cash_flow_draw_money);
        cursorView = findView(R.id.user_cash_flow_cursor);

        viewPager = findView(R.id.user_cash_flow_viewpager);

        allTab.setOnClickListener(this);
        buyLotteryTab.setOnClickListener(this);
        rechargeTab.setOnClickListener(this);
        drawMoneyTab.setOnClickListener(this);

        fragments = new ArrayList<BaseFragment>();
        fragments.add(new CashFlowAllFragment());
        fragments.add(new CashFlowBuyLotteryFragment());
        fragments.add(new LotteryCashFlowFragment());
        fragments.add(new BuyLotteryCashFlowFragment());


        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);

        // Must run before the listener below is created, because its step fields are computed once
        // from cursorOffset and cursorWidth at construction; called later, every step would stay
        // 0.
        initDrawer();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 两个相邻页面之间的间隔
             */
            int oneStep = cursorOffset * 2 + cursorWidth;

            /**
             * 从第一个页面到第三个页面之间的间隔
             */
            int twoStep = oneStep * 2;
            // Example: a 1080-pixel-wide screen and a 60-pixel cursor give cursorOffset (270 - 60)
            // / 2 = 105, so oneStep = 105 * 2 + 60 = 270, exactly a quarter of the width; twoStep
            // is 540 and threeStep 810, each measured from the cursor's resting spot over tab 0.
            int threeStep = oneStep * 3;

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                initViews();
                // Each case animates from the old slot (selectedIndex times oneStep) to the new
                // slot; TranslateAnimation offsets are relative to the view's laid-out position,
                // so 0 means the tab 0 slot.
                switch (position) {
                    case 0:

                        if (selectedIndex == 1) {
                            animation = new TranslateAnimation(oneStep, 0, 0, 0f);
                        } else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(twoStep, 0, 0, 0f);
                        } else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(threeStep, 0, 0, 0f);
                        }

                        allTab.setTextColor(Color.parseColor("#bc2238"));

                        break;

                    case 1:
                        if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, oneStep, 0, 0f);
                        } else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(twoStep, oneStep, 0, 0f);
                        } else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(threeStep, oneStep, 0, 0f);
                        }

                        buyLotteryTab.setTextColor(Color.parseColor("#bc2238"));
                        break;
                    case 2:

                        if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, twoStep, 0, 0f);
                        } else if (selectedIndex == 1) {
                            animation = new TranslateAnimation(oneStep, twoStep, 0, 0f);
                        } else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(threeStep, twoStep, 0, 0f);
                        }

                        rechargeTab.setTextColor(Color.parseColor("#bc2238"));

                        break;
                    case 3:
                        if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, threeStep, 0, 0f);
                        } else if (selectedIndex == 1) {
                            animation = new TranslateAnimation(oneStep, threeStep, 0, 0f);
                        } else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(twoStep, threeStep, 0, 0f);
                        }

                        drawMoneyTab.setTextColor(Color.parseColor("#bc2238"));

                        break;
                }
                // The animation never moves the view itself, so without fill-after the cursor
                // would snap back over tab 0 when it ends.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                cursorView.startAnimation(animation);
                // Recorded only after the animation is built, so the next selection starts from
                // this page's slot.
                selectedIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    protected void loadData() {
        // Depends on fragments and viewPager, which bindEvents creates.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Bundle.getInt returns 0 when "currentPage" is absent, which opens the all tab.
        int currentPage = this.getIntent().getExtras().getInt("currentPage");
        // When this differs from the pager's current item, onPageSelected fires and colors the tab
        // and moves the cursor.
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    @Override
    protected void handleClick(View v) {
        // Clears every tab color before the clicked tab is highlighted.
        initViews();
        switch (v.getId()) {
            case R.id.tv_user_cash_flow_all:
                allTab.setTextColor(Color.parseColor("#bc2238"));
                // setCurrentItem fires onPageSelected only when the page changes, so coloring here
                // keeps the clicked tab highlighted when it is already current.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_user_cash_flow_buy_lottery:
                buyLotteryTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_user_cash_flow_recharge:
                rechargeTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_user_cash_flow_draw_money:
                drawMoneyTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(3);
                break;
        }
    }


    /**
     * 初始化滑动条
     */
    private void initDrawer() {

        // Decodes the cursor drawable only to read its pixel width.
        cursorWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.my_order_form_cursor).getWidth();// 获取滑动条的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率宽度
        // Centers the cursor in the first quarter: (quarter width - cursor width) / 2, later
        // doubled and added to the cursor width to get one tab step.
        cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(cursorOffset, 0);// 移动到初始位置
        cursorView.setImageMatrix(matrix);// 设置动画的初始位置
    }

    /**
     * 重置标签颜色
     */
    private void initViews() {
        // Both handleClick and onPageSelected call this first so that exactly one tab is
        // highlighted afterwards.
        allTab.setTextColor(Color.parseColor("#333333"));
        buyLotteryTab.setTextColor(Color.parseColor("#333333"));
        rechargeTab.setTextColor(Color.parseColor("#333333"));
        drawMoneyTab.setTextColor(Color.parseColor("#333333"));

    }

}
