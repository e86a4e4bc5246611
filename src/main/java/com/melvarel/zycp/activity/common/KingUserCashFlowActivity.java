/*
 * Four-tab cash-flow screen: a ViewPager of four fragments under a row of tab labels, with a
 * cursor image that slides beneath the selected tab. bindEvents finds the views, builds the
 * fragment list in tab order and measures the cursor through initDrawer before it registers the
 * page listener, whose step distances are captured at that moment. Tapping a tab recolours the
 * labels and moves the pager. The page listener then recolours them again, slides the cursor from
 * currentPosition to the new page and records it.
 */
package com.melvarel.zycp.activity.common;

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
import com.melvarel.zycp.fragment.user.CashFlowAllFragment;
import com.melvarel.zycp.fragment.user.CashFlowBuyLotteryFragment;
import com.melvarel.zycp.fragment.user.BuyLotteryCashFlowFragment;
import com.melvarel.zycp.fragment.user.LotteryCashFlowFragment;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 用户-流水账Activity
 */
public class KingUserCashFlowActivity extends BaseActivity {

    /** 全部、购彩、充值、提款 */
    private TextView allTab, buyLotteryTab, rechargeTab, drawMoneyTab;
    /** 标签切换时的动画效果 */
    private ImageView cursorImage;
    private ViewPager viewPager;
    /**
     * Page the cursor currently rests on; it is the start point of the next slide and is updated
     * only at the end of onPageSelected.
     */
    private int currentPosition = 0;
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Fragment at index i is shown for the i-th tab in handleClick's order.
     */
    private ArrayList<BaseFragment> fragments;
    /** 标签图片宽度、偏移量 */
    //图片宽度
    private int cursorWidth = 0;
    //图片偏移量
    private int cursorOffset = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("");
        titleBar.rightView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_cash_flow_layout);
    }

    @Override
    protected void bindEvents() {
        allTab = (TextView) findView(R.id.tv_user_cash_flow_all);
        buyLotteryTab = (TextView) findView(R.id.tv_user_cash_flow_buy_lottery);
        rechargeTab = (TextView) findView(R.id.tv_user_cash_flow_recharge);
        drawMoneyTab = (TextView) findView(R.id.tv_user_cash_flow_draw_money);
        cursorImage = (ImageView) findView(R.id.user_cash_flow_cursor);
        viewPager = (ViewPager)findView(R.id.user_cash_flow_viewpager);
        allTab.setOnClickListener(this);
        buyLotteryTab.setOnClickListener(this);
        rechargeTab.setOnClickListener(this);
        drawMoneyTab.setOnClickListener(this);

        fragments = new ArrayList<BaseFragment>();
        CashFlowAllFragment allFrag = new CashFlowAllFragment();
        CashFlowBuyLotteryFragment buyLotteryFrag = new CashFlowBuyLotteryFragment();
        LotteryCashFlowFragment lotteryCashFlowFragment = new LotteryCashFlowFragment();
        BuyLotteryCashFlowFragment buyLotteryCashFlowFragment = new BuyLotteryCashFlowFragment();
        // The order of these adds fixes each fragment's pager index.
        fragments.add(allFrag);
        fragments.add(buyLotteryFrag);
        fragments.add(lotteryCashFlowFragment);
        fragments.add(buyLotteryCashFlowFragment);

        //动画效果 1/4 偏移
        initDrawer();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // One step is a quarter-screen slot, 2*offset + width. E.g. a 1080 px screen and a 90
            // px cursor give offset 90 and one = 270, two = 540, three = 810. These are computed
            // when the listener is created, so initDrawer must run first.
            int one = cursorOffset * 2 + cursorWidth;
            int two = one * 2;
            int three = one * 3;

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The slide runs from currentPosition's slot to the new position's slot; e.g. 1 to
                // 3 translates from one to three.
                Animation animation = null;
                // Resets every label first, so only the selected tab keeps the highlight set
                // below.
                initViews();
                switch (position) {
                case 0:
                    if (currentPosition == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currentPosition == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currentPosition == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    }
                    allTab.setTextColor(Color.parseColor(""));
                    break;
                case 1:
                    if (currentPosition == 0) {
                        animation = new TranslateAnimation(0, one, 0, 0);
                    } else if (currentPosition == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currentPosition == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    }
                    buyLotteryTab.setTextColor(Color.parseColor(""));
                    break;
                case 2:
                    if (currentPosition == 0) {
                        animation = new TranslateAnimation(0, two, 0, 0);
                    } else if (currentPosition == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    } else if (currentPosition == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    }
                    rechargeTab.setTextColor(Color.parseColor(""));
                    break;
                case 3:
                    if (currentPosition == 0) {
                        animation = new TranslateAnimation(0, three, 0, 0);
                    } else if (currentPosition == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currentPosition == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    }
                    drawMoneyTab.setTextColor(Color.parseColor(""));
                    break;
                }
                // fillAfter leaves the cursor at the new slot until the next slide starts from
                // there.
                animation.setFillAfter(true);
                animation.setDuration(200);
                cursorImage.startAnimation(animation);
                currentPosition = position;
            }
        });
    }

    @Override
    protected void loadData() {
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {
        // setCurrentItem triggers onPageSelected when the page changes, which recolours the labels
        // and slides the cursor.
        initViews();
        switch (v.getId()) {
        case R.id.tv_user_cash_flow_all:
            allTab.setTextColor(Color.parseColor(""));
            viewPager.setCurrentItem(0);
            break;
        case R.id.tv_user_cash_flow_buy_lottery:
            buyLotteryTab.setTextColor(Color.parseColor(""));
            viewPager.setCurrentItem(1);
            break;
        case R.id.tv_user_cash_flow_recharge:
            rechargeTab.setTextColor(Color.parseColor(""));
            viewPager.setCurrentItem(2);
            break;
        case R.id.tv_user_cash_flow_draw_money:
            drawMoneyTab.setTextColor(Color.parseColor(""));
            viewPager.setCurrentItem(3);
            break;
        }
    }

    /**动画效果 1/4 偏移 */
    private void initDrawer() {
        //图片宽度
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.my_order_form_cursor).getWidth();
        // The screen width is split into four slots. The offset (width / 4 - cursorWidth) / 2
        // centres the cursor in a slot; e.g. 1080 px and 90 px give (270 - 90) / 2 = 90.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //偏移量
        cursorOffset = (displayMetrics.widthPixels / 4 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // The translate places the cursor over the first tab's slot before any page is selected.
        matrix.setTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    /**设置标签颜色 */
    private void initViews() {
        // Resets all four labels to the unselected colour.
        allTab.setTextColor(Color.parseColor(""));
        buyLotteryTab.setTextColor(Color.parseColor(""));
        rechargeTab.setTextColor(Color.parseColor(""));
        drawMoneyTab.setTextColor(Color.parseColor(""));
    }
}
