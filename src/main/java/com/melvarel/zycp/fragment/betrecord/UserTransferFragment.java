/*
 * Hosts two record lists in a ViewPager, with two text tabs and an indicator image that slides
 * under the selected tab. initFragments puts a BetRecordListFragment at page 0 and a
 * UserBetRecordFragment at page 1. Tab clicks move the pager, and the page-change listener
 * recolors the tabs, animates the indicator and records currentTab. initIndicator must run before
 * the listener is created, because the listener computes its slide distance from cursorWidth and
 * cursorOffset when it is built. Selecting page 1 without a logged-in user shows a toast and opens
 * the login screen.
 */
package com.melvarel.zycp.fragment.betrecord;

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
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 *<pre>
 *
 *
 * @description   转让记录
 *
 *
 *</pre>
 */
public class UserTransferFragment extends BaseFragment {


    private ImageView indicatorImage;
    private TextView buyTab;
    private TextView postTab;
    private ViewPager viewPager;

    private PagerFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;

    /**
     * Page index the indicator currently sits under; compared on each selection to choose the
     * slide direction.
     */
    private int currentTab = 0;

    /**
     * Pixel width of the register_cursor image and the gap that centers it within half the screen;
     * both are set by initIndicator.
     */
    private int cursorWidth = 0;
    private int cursorOffset = 0;
    
    @Override
    protected void onTitleBarInit(TitleBar header) {
        header.setCenterTitle("转让记录");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_transfer_list_layout);
    }

    @Override
    protected void bindEvents() {

        buyTab = (TextView) findView(R.id.tv_user_transfer_buy);
        postTab = (TextView) findView(R.id.tv_user_transfer_post);
        indicatorImage = (ImageView) findView(R.id.iv_user_transfer_post);

        viewPager = (ViewPager) findView(R.id.user_transfer_viewpager);

        buyTab.setOnClickListener(this);
        postTab.setOnClickListener(this);

        // Has to precede the listener below, whose field initializers read cursorOffset and
        // cursorWidth once.
        initIndicator();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // one is the distance between the two tab positions: a 1080px screen and a 100px
            // cursor give an offset of 220, so one = 2*220+100 = 540, half the screen width.
            int one = cursorOffset * 2 + cursorWidth;// 页卡1 -> 页卡2 偏移量
            int two = one * 2;// 页卡1 -> 页卡3 偏移量
            int three = one * 3;// 页卡1 -> 页卡4 偏移量

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                resetTabColors();

                // Only a change between pages 0 and 1 builds a slide; the from and to values are
                // relative to the view, so 0 is under the first tab and one is under the second.
                Animation animation = null;
                switch (position) {
                    case 0:

                        if (currentTab == 1) {
                            animation = new TranslateAnimation(one, 0, 0, 0);
                        }

                        postTab.setTextColor(Color.parseColor("#bc2238"));
                        break;
                    case 1:
                        if (currentTab == 0) {
                            animation = new TranslateAnimation(0, one, 0, 0);
                        }
                        buyTab.setTextColor(Color.parseColor("#bc2238"));
                        // Page 1 needs a logged-in user; without one the login screen is opened,
                        // while the page itself stays selected.
                        if (App.getInstance().getUserInfo() == null){
                            ToastUtil.showLongToast("登陆后查看个人消息");
                            Navigator.openLogin(getActivity());
                        }
                        break;

                    default:
                        break;
                }

                animation.setFillAfter(true);// true:图片停在动画结束位置
                animation.setDuration(200);
                indicatorImage.startAnimation(animation);
                // Stored after the animation starts, so the next selection can tell which way to
                // slide.
                currentTab = position;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initViews() {

        initFragments();

        pagerAdapter = new PagerFragmentAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

    }

    private void initFragments(){
        fragments = new ArrayList<>();

        BetRecordListFragment betFragment = new BetRecordListFragment();
        UserBetRecordFragment userFragment = new UserBetRecordFragment();

        fragments.add(betFragment);
        fragments.add(userFragment);

        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View view) {

        // Both tabs go back to the default #333333 before the clicked one gets #bc2238; when the
        // page actually changes, onPageSelected recolors them again the same way.
        resetTabColors();

        switch (view.getId()){

            // The post tab maps to page 0 and the buy tab to page 1, matching the colors set in
            // onPageSelected.
            case R.id.tv_user_transfer_post:

                postTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(0);

                break;

            case R.id.tv_user_transfer_buy:

                buyTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);

                break;

            default:
                break;

        }

    }

    private void initIndicator() {

        // The cursor drawable is decoded only to read its pixel width.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.register_cursor).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度

        // Centers the cursor within the first half of the screen; integer division rounds odd
        // widths down.
        cursorOffset = ((screenW / 2) - cursorWidth) / 2;

        Matrix matrix = new Matrix();
        // The starting offset is applied to the image content through its matrix; the translate
        // animations then move the whole view on top of that offset.
        matrix.setTranslate(cursorOffset, 0);
        indicatorImage.setImageMatrix(matrix);// 设置动画初始位置


    }

    /**
     * Shared by tab clicks and page selection, so only the tab set right after this call stays
     * highlighted.
     */
    private void resetTabColors() {
        buyTab.setTextColor(Color.parseColor("#333333"));
        postTab.setTextColor(Color.parseColor("#333333"));
    }
}
