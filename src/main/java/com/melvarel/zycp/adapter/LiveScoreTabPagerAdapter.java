/*
 * Pages over a fixed list of fragments, with titles from a parallel tabs list indexed by the same
 * position; tabs needs at least as many entries as fragments.
 */
package com.melvarel.zycp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LiveScoreDetailsTabBean;

import java.util.ArrayList;

/**
 * 详情页面tabPagerAdapter
 */
public class LiveScoreTabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    /**
     * Public so other classes can read the tab beans behind the titles.
     */
    public ArrayList<LiveScoreDetailsTabBean.LiveScoreTabBean> tabs;

    public LiveScoreTabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<LiveScoreDetailsTabBean.LiveScoreTabBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the tab's tagName as the title of the page at the same index.
        return tabs.get(position).tagName;
    }

}
