/*
 * Lets the user choose between phone registration (page 0) and a second registration form (page 1)
 * in a ViewPager, with two tab labels and a sliding cursor image under them. bindEvents looks up
 * views, builds the fragment list, computes the cursor geometry and installs the page listener.
 * loadData then attaches the adapter to that list, so it depends on bindEvents having run. Tab
 * clicks and swipes both recolor the tabs, and each page change slides the cursor and records
 * currentPage.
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
import com.melvarel.zycp.fragment.user.PhoneRegisterFragment;
import com.melvarel.zycp.fragment.user.RegisterFragment2;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 用户注册选择
 */
public class KingRegisterSelectActivity extends BaseActivity {
    private ArrayList<BaseFragment> fragments;
    private PagerFragmentAdapter adapter;
    private TextView firstTab,secondTab;
    private ViewPager viewPager;
    private ImageView cursor;
    /**
     * currentPage is the last selected page and decides the slide direction; cursorWidth and
     * cursorOffset are pixel values set by initDrawer.
     */
    private int currentPage=0,cursorWidth =0,cursorOffset = 0;
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("注册");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_register_select_layout);
    }

    @Override
    protected void bindEvents() {
        firstTab = (TextView) findView(R.id.tv_user_register_select_phone);
        secondTab = (TextView) findView(R.id.tv_user_register_select_ordinary);
        cursor = (ImageView) findView(R.id.user_register_select_cursor);
        viewPager = (ViewPager) findView(R.id.user_register_select_viewpager);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);

        // List order is page order: phone registration is page 0 and matches firstTab.
        fragments = new ArrayList<>();
        PhoneRegisterFragment phoneRegisterFragment = new PhoneRegisterFragment();
        RegisterFragment2 registerFragment = new RegisterFragment2();
        fragments.add(phoneRegisterFragment);
        fragments.add(registerFragment);
        // ViewPager raises limits below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(0);
        // Must run before the listener is created, since its offset fields read cursorWidth and
        // cursorOffset at construction.
        initDrawer();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // One tab width: with screen width 720 and cursor width 60, cursorOffset is (360-60)/2
            // = 150 and one = 150*2+60 = 360.
            int one = cursorOffset * 2 +cursorWidth;// 页卡1 -> 页卡2 偏移量
            int two = one * 2;// 页卡1 -> 页卡3 偏移量
            int three = one * 3;
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Animation animation = null;
                // Here initViews only resets both tab colors before the selected tab is
                // highlighted.
                initViews();
                switch (i){
                    case 0:
                        // The slide runs back to 0 only when leaving page 1; the case 1 branch
                        // runs the other way.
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
                        break;
                }
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                cursor.startAnimation(animation);
                // Saved after the animation is chosen, so the next change knows the page being
                // left.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Uses the list filled in bindEvents.
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    @Override
    protected void handleClick(View v) {
        // Resets colors first; setCurrentItem then fires onPageSelected when the page actually
        // changes, which animates the cursor.
        initViews();
        switch (v.getId()){
            case R.id.tv_user_register_select_phone:
                firstTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_user_register_select_ordinary:
                secondTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Computes the cursor geometry: the cursor is centered in the left half-screen tab and moved
     * there with an image matrix.
     */
    private void initDrawer() {
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.register_cursor).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();//获取分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        cursorOffset = (screenW /2- cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(cursorOffset , 0);// 设置动画初始位置
        cursor.setImageMatrix(matrix);// 将动画位置移动到初始位置
    }
    /**
     * Sets both tab labels back to the default color.
     */
    private void initViews(){
        firstTab.setTextColor(Color.parseColor("#333333"));
        secondTab.setTextColor(Color.parseColor("#333333"));
    }
}
