/*
 * Keeps a sliding cursor and four tab labels in step with a two-page ViewPager of red-envelope
 * flow fragments. bindEvents finds the tabs, builds the page list and measures the cursor before
 * attaching a page listener whose step sizes depend on that measurement. loadData attaches the
 * adapter and leaves the pager on page 0, since no start page is read. Clicks and swipes meet in
 * onPageSelected, which recolors the tabs, slides the cursor between quarter-screen slots and
 * stores the new index in selectedIndex.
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
import com.melvarel.zycp.fragment.user.CashFlowAllFragment2;
import com.melvarel.zycp.fragment.user.CashFlowBuyLotteryFragment2;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * Red-envelope flow screen with four tab views over a ViewPager that holds only two fragments, so
 * only pages 0 and 1 exist and the layout keeps the recharge and withdrawal tabs invisible.
 */
public class KingUserRedPackageFlowActivity extends BaseActivity {
    /**
     * Page index under the cursor; starts at 0 to match the pager's first page.
     */
    private int selectedIndex = 0;
    /**
     * Cursor bitmap width in pixels, filled in by initDrawer.
     */
    private int cursorWidth = 0;
    /**
     * Margin centering the cursor in one quarter of the screen, filled in by initDrawer.
     */
    private int cursorOffset = 0;
    private TextView allTab, buyLotteryTab, rechargeTab, drawMoneyTab;
    private ImageView cursorView;
    private ViewPager viewPager;
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Order fixes the mapping: page 0 belongs to the all tab, page 1 to the buy-lottery tab.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("红包流水");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_red_package_flow_layout);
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

        fragments = new ArrayList<>();
        fragments.add(new CashFlowAllFragment2());
        fragments.add(new CashFlowBuyLotteryFragment2());

        // Has to precede creation of the listener, whose step fields read cursorOffset and
        // cursorWidth once at construction; if this ran afterwards, all steps would be 0.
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
            // Example: on a 720-pixel-wide screen with a 40-pixel cursor, cursorOffset is (180 -
            // 40) / 2 = 70, so oneStep = 70 * 2 + 40 = 180, twoStep 360 and threeStep 540, all
            // offsets from the tab 0 slot.
            int threeStep = oneStep * 3;

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                initViews();
                // ViewPager only reports positions below the adapter count, so with two fragments
                // cases 0 and 1 are the ones reached.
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
                // Fill-after keeps the cursor drawn at the end offset; the view itself never
                // moves, so otherwise it would jump back over tab 0.
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                cursorView.startAnimation(animation);
                // Stored after building the animation so the next move starts from this slot.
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
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 1 keeps each page's neighbour alive, so with two fragments both stay created
        // while swiping.
        viewPager.setOffscreenPageLimit(1);
        // Uses fragments and viewPager created in bindEvents.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    @Override
    protected void handleClick(View v) {
        // Resets all tab colors so only the clicked tab ends up highlighted.
        initViews();
        switch (v.getId()) {
            case R.id.tv_user_cash_flow_all:
                allTab.setTextColor(Color.parseColor("#bc2238"));
                // onPageSelected runs only when the page actually changes, so this method colors
                // the tab itself for clicks on the current page.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_user_cash_flow_buy_lottery:
                buyLotteryTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_user_cash_flow_recharge:
                rechargeTab.setTextColor(Color.parseColor("#bc2238"));
                // ViewPager clamps a requested item to its last page, so both 2 here and 3 below
                // land on page 1.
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

        // Decodes the cursor drawable only to measure its width.
        cursorWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.my_order_form_cursor).getWidth();// 获取滑动条的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率宽度
        // Centers the cursor within the first quarter of the screen width: (quarter width - cursor
        // width) / 2.
        cursorOffset = (dm.widthPixels / 4 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(cursorOffset, 0);// 移动到初始位置
        cursorView.setImageMatrix(matrix);// 设置动画的初始位置
    }

    /**
     * 重置标签颜色
     */
    private void initViews() {
        // Called by handleClick and onPageSelected before they highlight one tab.
        allTab.setTextColor(Color.parseColor("#333333"));
        buyLotteryTab.setTextColor(Color.parseColor("#333333"));
        rechargeTab.setTextColor(Color.parseColor("#333333"));
        drawMoneyTab.setTextColor(Color.parseColor("#333333"));
    }
}
