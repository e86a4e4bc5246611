/*
 * Backs a fragment pager with two caller-owned lists that share an index: fragments supply the
 * pages and titles supply the tab labels. The page count comes from the fragment list alone, so
 * the title list needs at least as many entries.
 */
package com.melvarel.zycp.expertRecommend.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ExpertPagerAdapter extends FragmentPagerAdapter {

    List<String> titles;
    List<Fragment> fragments;

    public ExpertPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages, so the pager never asks getItem or getPageTitle
        // for a position.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
