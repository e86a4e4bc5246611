/*
 * Shows the user's points record as two tabbed pages: one for jingzu and jinglan (competitive
 * football and basketball) bet records and one for league bet records. loadData builds the titles
 * and fragments, places them in a TabPagerAdapter and links a TabPageIndicator to the pager.
 */
package com.melvarel.zycp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TabPagerAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.fragment.home.JcBetRecordFragment;
import com.melvarel.zycp.fragment.home.ZcBetRecordFragment;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 用户积分记录
 */
public class JifenRecordActivity extends BaseActivity {
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    /**
     * Reuses a layout that supplies the tab indicator and pager ids looked up in bindEvents.
     */
    @Override
    protected void initData() {
        setContentView(R.layout.activity_forum_layout);
    }

    @Override
    protected void bindEvents() {
        tabIndicator = (TabPageIndicator) findView(R.id.forum_tab);
        viewPager = (ViewPager) findView(R.id.forum_vp);
    }

    @Override
    protected void loadData() {
        // Titles and fragments pair up by index, so both lists must be added to in the same order.
        ArrayList<String> mPagerTitles = new ArrayList<>();
        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        JcBetRecordFragment jcBetRecordFragment = new JcBetRecordFragment();
        ZcBetRecordFragment zcBetRecordFragment = new ZcBetRecordFragment();
        mPagerTitles.add("竞足&竞篮");
        mPagerTitles.add("中超联赛");
        mFragments.add(jcBetRecordFragment);
        mFragments.add(zcBetRecordFragment);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mPagerTitles, mFragments);
        viewPager.setAdapter(tabPagerAdapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {

    }
}
