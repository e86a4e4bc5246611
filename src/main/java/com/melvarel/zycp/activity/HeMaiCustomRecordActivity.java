/*
 * Shows two swipeable pages of group-buy custom records with a tab row and a sliding cursor image
 * underneath. The tabs and the pager drive each other: a tab click sets the pager's page, and the
 * page-change listener recolours the tabs and slides the cursor. Cursor geometry is computed once
 * in initViews from the screen width and the cursor bitmap width. The listener reads that geometry
 * when it is created, so initViews must run first. Opening the second page with no logged-in user
 * shows a toast and opens the login screen.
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
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PagerFragmentAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.fragment.hemai.HeMaiMyCustomFragment;
import com.melvarel.zycp.fragment.hemai.HeMaiMyFollowsFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 合买定制记录
 */
public class HeMaiCustomRecordActivity extends BaseActivity {
    private TextView myCustomTab, flowFansTab;
    private ImageView cursorImage;
    private ViewPager viewPager;
    private PagerFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    /**
     * Page shown before the latest selection, 0 or 1; onPageSelected uses it to choose the
     * direction of the cursor slide.
     */
    private int currentIndex = 0;
    private int cursorWidth = 0;
    /**
     * Left margin that centres the cursor under the first tab; set in initViews.
     */
    private int cursorOffset = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("定制记录");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_hemai_custom_record);
    }

    @Override
    protected void bindEvents() {
        myCustomTab = (TextView) findView(R.id.tv_user_hemai_my_custom);
        flowFansTab = (TextView) findView(R.id.tv_user_hemai_flow_fans);
        cursorImage = (ImageView) findView(R.id.user_message_center_cursor);
        viewPager = (ViewPager) findView(R.id.user_message_center_viewpager);
        myCustomTab.setOnClickListener(this);
        flowFansTab.setOnClickListener(this);
        // Must run before the listener below is created, because the listener copies cursorOffset
        // and cursorWidth into its fields at construction.
        initViews();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Distance between the cursor's centred spots under the two half-width tabs. For
            // example, a 1080px screen and a 100px cursor give an offset of 220, so one = 440 +
            // 100 = 540, half the screen width.
            private int one = cursorOffset * 2 + cursorWidth;
            private int two = one * 2;
            private int three = one * 3;
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                resetTabColors();
                switch (position) {
                    case 0:
                        // The slide runs only when arriving from the other page; the offsets are
                        // relative to the position set by the image matrix.
                        if (currentIndex == 1) {
                            animation = new TranslateAnimation(one, 0, 0, 0);
                        }
                        myCustomTab.setTextColor(Color.parseColor("#bc2238"));
                        break;
                    case 1:
                        if (currentIndex == 0) {
                            animation = new TranslateAnimation(0, one, 0, 0);
                        }
                        flowFansTab.setTextColor(Color.parseColor("#bc2238"));
                        // The followed list needs a user, so a missing user sends the person to
                        // login while leaving this page selected.
                        if(App.getInstance().getUserInfo() == null){
                            ToastUtil.showLongToast("登陆后查看个人消息");
                            Navigator.openLogin(HeMaiCustomRecordActivity.this);
                        }
                        break;
                }
                // fillAfter keeps the cursor at the animation's end point; without it the cursor
                // would snap back to the first tab.
                animation.setFillAfter(true);
                animation.setDuration(200);
                cursorImage.startAnimation(animation);
                // Recorded after the animation is built so that the next selection can tell where
                // the cursor now sits.
                currentIndex = position;
            }
        });
    }

    @Override
    protected void loadData() {
        initDrawer();
        // Fragment order fixes the page index: 0 is the custom list and 1 is the follows list,
        // matching the tab ids in handleClick.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initDrawer() {
        fragments = new ArrayList<>();
        HeMaiMyCustomFragment myMessageFragment = new HeMaiMyCustomFragment();
        HeMaiMyFollowsFragment systemMessageFragment = new HeMaiMyFollowsFragment();
        fragments.add(myMessageFragment);
        fragments.add(systemMessageFragment);
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }
    @Override
    protected void handleClick(View v) {
        // Highlights the tab at once; setCurrentItem then fires onPageSelected when the page
        // actually changes, which recolours the tabs and animates the cursor.
        resetTabColors();
        switch (v.getId()) {
            case R.id.tv_user_hemai_my_custom:
                myCustomTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_user_hemai_flow_fans:
                flowFansTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 初始化滑动条位置
     */
    private void initViews() {
        //获取滑动条图片宽度
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.register_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取分辨率
        // Each tab takes half the screen, so the cursor is centred by taking half of what the
        // half-width leaves over: (540 - 100) / 2 = 220 on a 1080px screen.
        cursorOffset = (dm.widthPixels / 2 - cursorWidth) / 2;//计算偏移量
        //矩阵对象
        Matrix matrix = new Matrix();
        //计算偏移
        matrix.setTranslate(cursorOffset, 0);
        //设置imageview的矩阵对象为该矩阵
        cursorImage.setImageMatrix(matrix);
    }

    private void resetTabColors() {
        myCustomTab.setTextColor(Color.parseColor("#333333"));
        flowFansTab.setTextColor(Color.parseColor("#333333"));
    }
}
