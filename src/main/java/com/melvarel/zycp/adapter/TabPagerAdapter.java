package com.melvarel.zycp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvarel.zycp.base.BaseFragment;

import java.util.ArrayList;

/**
 * Feeds a pager a fixed list of fragments and their titles, matched by index. The page count comes
 * from titles, so fragments must have at least as many entries as titles.
 */
public class TabPagerAdapter extends FragmentPagerAdapter{

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
