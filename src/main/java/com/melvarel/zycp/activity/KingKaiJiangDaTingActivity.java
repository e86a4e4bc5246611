/*
 * Hosts the draw results hall: three fragments in a ViewPager, three tab labels above it, a cursor
 * image that slides under the selected tab, and an optional banner. bindEvents finds the views,
 * registers clicks, sizes the cursor with initCursor and installs the page listener. loadData then
 * builds the fragment list, sets the adapter and fills the banner. A tab click only calls
 * setCurrentItem; the resulting onPageSelected recolors the tabs, animates the cursor from
 * currentPage's offset to the new page's offset, and then stores the new page in currentPage.
 */
package com.melvarel.zycp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PagerFragmentAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.fragment.draw.DrawGroupListFragment;
import com.melvarel.zycp.fragment.draw.DrawWinnersFragment;
import com.melvarel.zycp.fragment.draw.KaiJiangDaTingQgFragment;
import com.melvarel.zycp.fragment.user.MessageSettingFragment;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 开奖大厅
 */
public class KingKaiJiangDaTingActivity extends BaseActivity {
    private ViewPager viewPager;
    private ImageView cursorImage;
    private RelativeLayout bannerRoot;
    private ImageView bannerImage;
    private TextView bannerCloseText;
    private TextView quanguoTab, difangTab, gaopinTab;

    /**
     * Flipped by the close label; true means the banner row is hidden.
     */
    private boolean bannerClosed = false;
    /**
     * Page the cursor currently sits under; onPageSelected reads it as the animation start and
     * then overwrites it.
     */
    private int currentPage = 0;
    /**
     * Set by initCursor: the cursor bitmap's width, and the left margin that centers it within one
     * third of the screen.
     */
    private int cursorWidth = 0, cursorOffset = 0;//cursor: 滑动的小游标

    private PagerFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private AppBannerBean banner;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("");
        titleBar.setRightText("");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's right button opens MessageSettingFragment through Navigator.
                Navigator.openFragment(KingKaiJiangDaTingActivity.this, MessageSettingFragment.class);
            }
        });
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_kai_jiang_da_ting_layout);
    }

    @Override
    protected void bindEvents() {
        quanguoTab = findView(R.id.tv_kaijiang_dating_quanguo);
        difangTab = findView(R.id.tv_kaijiang_dating_difang);
        gaopinTab = findView(R.id.tv_kaijiang_dating_gaopin);
        cursorImage = findView(R.id.user_kaijiang_dating_cursor);
        viewPager = findView(R.id.user_kaijiang_dating_viewpager);

        bannerRoot = findView(R.id.rl_forum_banner_root);
        bannerImage = findView(R.id.iv_forum_banner);
        bannerCloseText = findView(R.id.tv_forum_banner_close);
        bannerCloseText.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        quanguoTab.setOnClickListener(this);
        difangTab.setOnClickListener(this);
        gaopinTab.setOnClickListener(this);

        // initCursor must run before the listener below is created, because the listener's field
        // initializers read cursorOffset and cursorWidth once, at construction.
        initCursor();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        	// Distance between tab positions: 2*offset + width equals one third of the screen
        	// width, up to integer rounding. With a 1080 px screen and a 120 px cursor, offset is
        	// (360-120)/2 = 120, tabOffset is 240+120 = 360 and doubleTabOffset is 720.
        	private int tabOffset = 2 * cursorOffset + cursorWidth;
            private int doubleTabOffset= tabOffset * 2;
        	@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
            @Override
            public void onPageSelected(int position) {
            	Animation animation = null;
                resetTabColors();
                // X values are offsets from the translation set in initCursor: page 0 is 0, page 1
                // is tabOffset and page 2 is doubleTabOffset. The start is currentPage's offset
                // and the end is the new page's offset.
                switch (position) {
                case 0:   
                    if (currentPage == 1){
                		animation = new TranslateAnimation(tabOffset, 0, 0, 0);	
                	}
                	else if (currentPage==2){
                		animation =  new TranslateAnimation(doubleTabOffset, 0, 0, 0);
                    }                	
                    quanguoTab.setTextColor(Color.parseColor(""));
                    break;
                case 1:
                    if (currentPage == 0){
                		animation = new TranslateAnimation(0, tabOffset, 0, 0);	
                	}
                	else if (currentPage == 2){
                		animation = new TranslateAnimation(doubleTabOffset, tabOffset, 0, 0);
                	}
                    difangTab.setTextColor(Color.parseColor(""));
                    break;
                case 2:
                	if (currentPage == 0){
                		animation = new TranslateAnimation(0, doubleTabOffset, 0, 0);	
                	}
                	else if (currentPage == 1){
                		animation = new TranslateAnimation(tabOffset, doubleTabOffset, 0, 0);
                	}
                	gaopinTab.setTextColor(Color.parseColor(""));
                    break;
                default:
                    break;
                }
                // fillAfter keeps the cursor at its end position, and each new animation names its
                // own start, so the cursor never jumps back between moves.
                animation.setFillAfter(true);// True:图片停在动画结束位置  
                animation.setDuration(200);
                cursorImage.startAnimation(animation);
                // Updated last because the cases above need the previous page.
                currentPage = position;
            }
        });
    }

    @Override
    protected void loadData() {
    	// The fragment list must exist before the adapter is built from it.
    	initDrawer();
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        initViews();
    }

    private void initDrawer() {
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new KaiJiangDaTingQgFragment());
        fragments.add(new DrawGroupListFragment());
        fragments.add(new DrawWinnersFragment());
        viewPager.setOffscreenPageLimit(0);
    }

    private void initViews() {
        // With no cached banner the row is hidden; otherwise it is shown, and the image is loaded
        // only when picture_address is not blank.
        banner = BannerCache.findBanner("");
        if(banner == null){
        	bannerRoot.setVisibility(View.GONE);
        }else{
	        bannerRoot.setVisibility(View.VISIBLE);
	        if(!CommonUtils.isBlank(banner.picture_address)){
	        	ImageUtils.displayImage2(bannerImage, banner.picture_address);
	        }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {
        // All tabs are reset first and the clicked one recolored; setCurrentItem then fires
        // onPageSelected, which resets and recolors again and moves the cursor.
        resetTabColors();
        switch (v.getId()) {
            case R.id.iv_forum_banner:
                // The banner opens a web page only when a banner exists and its link is not blank.
                if (banner != null && !CommonUtils.isBlank(banner.link_address)) {
                    Navigator.openWebPage(this, banner.link_address, banner.title);
                }
                break;

            case R.id.tv_kaijiang_dating_quanguo:
                quanguoTab.setTextColor(Color.parseColor(""));
                viewPager.setCurrentItem(0);
                break;
              
            case R.id.tv_kaijiang_dating_difang:
            	difangTab.setTextColor(Color.parseColor(""));
            	viewPager.setCurrentItem(1);
                break;
              
            case R.id.tv_kaijiang_dating_gaopin:
            	gaopinTab.setTextColor(Color.parseColor(""));
            	viewPager.setCurrentItem(2);
                break;

            case R.id.tv_forum_banner_close:
                // This is a toggle, so a second tap on the close label shows the banner again.
                bannerClosed = !bannerClosed;
                if (bannerClosed) {
                    bannerRoot.setVisibility( View.GONE );
                } else {
                    bannerRoot.setVisibility( View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 初始化滑动耕标大小 
     */
    private void initCursor() {
        // The bitmap is decoded only to read the cursor's width.
        Bitmap cursorBmp = BitmapFactory.decodeResource(getResources(), R.drawable.kjdt_cursor);
        cursorWidth = cursorBmp.getWidth();
        DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // Centers the cursor within the first third of the screen; a 720 px screen with a 100 px
        // cursor gives (240-100)/2 = 70.
        cursorOffset = (dm.widthPixels/3 - cursorWidth) / 2;//计算偏移量 
        Matrix matrix = new Matrix();
        // Places the cursor under the first tab; later TranslateAnimations move it relative to
        // this position.
        matrix.setTranslate(cursorOffset, 0);  //初始图片位置
        cursorImage.setImageMatrix(matrix);
    }



    private void resetTabColors() {
        // Gives all three tabs one shared color; callers then recolor only the selected tab.
        quanguoTab.setTextColor(Color.parseColor(""));
        difangTab.setTextColor(Color.parseColor(""));
        gaopinTab.setTextColor(Color.parseColor(""));
    }
}
