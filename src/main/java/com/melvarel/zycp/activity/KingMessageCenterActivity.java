/*
 * Shows a two-page message center: a ViewPager holding a system-message list (page 0) and a
 * personal-message list (page 1), two tab labels, and a cursor image that slides under the
 * selected tab. The layout must be set (initData) before views are looked up (bindEvents), and
 * bindEvents must run before loadData, which builds the fragments and attaches the adapter to the
 * pager found there. Tab clicks and swipes both recolor the tabs. Each page change slides the
 * cursor and records currentPage. The title bar's right button opens the settings fragment.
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
import com.melvarel.zycp.fragment.user.MessageSettingFragment;
import com.melvarel.zycp.fragment.user.PersonalMessageListFragment;
import com.melvarel.zycp.fragment.user.SysMessageListFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class KingMessageCenterActivity extends BaseActivity {
    private ArrayList<BaseFragment> fragments;
    private PagerFragmentAdapter adapter;
    private TextView firstTab,secondTab;
    private ViewPager viewPager;
    private ImageView cursor;
    /**
     * currentPage is the last selected page index and decides which way the cursor slides;
     * cursorWidth and cursorOffset are pixel values filled in by initViews.
     */
    private int currentPage=0,cursorWidth =0,cursorOffset = 0;
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("消息中心");
        titleBar.setRightText("设置");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MessageSettingFragment through Navigator rather than as a pager page.
                Navigator.openFragment(KingMessageCenterActivity.this,MessageSettingFragment.class);
            }
        });
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_message_center_layout);
    }

    @Override
    protected void bindEvents() {
        firstTab = (TextView) findView(R.id.tv_user_message_cente_gg);
        secondTab = (TextView) findView(R.id.tv_user_message_cente_gr);
        cursor = (ImageView) findView(R.id.user_message_center_cursor);
        viewPager = (ViewPager) findView(R.id.user_message_center_viewpager);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        // Must run before the listener below is created, because its offset fields are computed
        // once, at construction, from cursorWidth and cursorOffset.
        initViews();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // With cursorOffset on each side of the cursor in a half-screen tab, this equals one
            // tab width. For example, screen width 1080 and cursor width 100 give offset 220 and
            // one = 220*2+100 = 540.
            int one = cursorOffset * 2 +cursorWidth;// 页卡1 -> 页卡2 偏移量
            int two = one * 2;// 页卡1 -> 页卡3 偏移量
            int three = one * 3;
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Animation animation = null;
                // Both tabs go back to the default color before the selected one is highlighted,
                // so only one tab stays highlighted.
                resetTabColors();
                switch (i){
                    case 0:
                        // The cursor slides from the second tab's position back to 0 only when
                        // leaving page 1.
                        if(currentPage==1){
                            animation = new TranslateAnimation(one, 0, 0, 0);
                        }
                        firstTab.setTextColor(Color.parseColor("#bc2238"));
                        break;
                    case 1:
                        if(currentPage==0){
                            animation = new TranslateAnimation(0, one, 0, 0);
                        }
                        secondTab.setTextColor(Color.parseColor("#bc2238"));
                        // The personal page needs a logged-in user; without user info the app
                        // shows a toast and opens login, while the pager stays on page 1.
                        if (App.getInstance().getUserInfo() == null) {
                            ToastUtil.showLongToast("登陆后查看个人消息");
                            Navigator.openLogin(KingMessageCenterActivity.this);
                        }
                        break;
                }
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                cursor.startAnimation(animation);
                // Updated after the animation is built, so the next selection sees the page it is
                // leaving.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void loadData() {
        initDrawer();
        // The adapter takes the list just filled by initDrawer; list order is page order, matching
        // tab 0 and tab 1.
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void initDrawer() {
        fragments = new ArrayList<>();
        SysMessageListFragment gongGao = new SysMessageListFragment();
        PersonalMessageListFragment gongRen = new PersonalMessageListFragment();
        fragments.add(gongGao);
        fragments.add(gongRen);
        // ViewPager raises limits below 1 to its default of 1, so the neighbouring page is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    @Override
    protected void handleClick(View v) {
        // setCurrentItem below also fires onPageSelected when the page changes, which recolors
        // again and moves the cursor.
        resetTabColors();
        switch (v.getId()){
            case R.id.tv_user_message_cente_gg:
                firstTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_user_message_cente_gr:
                secondTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void initViews() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.register_cursor).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();//获取分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Centers the cursor within the left half of the screen: each tab is half the width, so
        // the margin is half of what the cursor leaves free there.
        cursorOffset = (screenW /2- cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(cursorOffset , 0);// 设置动画初始位置
        // Places the cursor image at its start offset under the first tab; later moves are done by
        // TranslateAnimation.
        cursor.setImageMatrix(matrix);// 将动画位置移动到初始位置
    }
    private void resetTabColors(){
        firstTab.setTextColor(Color.parseColor("#333333"));
        secondTab.setTextColor(Color.parseColor("#333333"));
    }
}
