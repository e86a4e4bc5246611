/*
 * Pages a ViewPager through a supplied fragment list and titles each page from the TabItem at the
 * same index. setData swaps both lists together.
 */
package com.melvarel.zycp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.melvarel.zycp.bean.TabItem;

import java.util.ArrayList;

public class TabPagerAdapter2 extends FragmentStatePagerAdapter {
	private FragmentManager fm;
	private ArrayList<Fragment> fragments;
	private TabItem[] tabs;


	public TabPagerAdapter2(FragmentManager fm, TabItem[] tabs, ArrayList<Fragment> fragments) {
		super(fm);
		this.fm = fm;
		this.tabs = tabs;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// tabs is indexed in parallel with fragments, so it needs at least as many entries as
		// there are fragments.
		return tabs[position].tagName;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager discard and re-fetch every page on notifyDataSetChanged,
		// which is what lets setData replace the fragments.
		return PagerAdapter.POSITION_NONE;
	}

	public void setData(TabItem[] tabs, ArrayList<Fragment> fragments) {
		this.tabs = tabs;
		this.fragments = fragments;

		notifyDataSetChanged();
	}
}
