/*
 * Serves a fixed list of fragments to a pager, with titles taken from a parallel tab array.
 * updateData swaps both arrays and forces every page to be rebuilt.
 */
package com.melvarel.zycp.trend.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvarel.zycp.bean.TabItem;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

	private TabItem[] tabItems;
	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;

	public TabPagerAdapter(FragmentManager fm, TabItem[] tabItems, ArrayList<Fragment> fragments){
		super(fm);
		this.fragmentManager = fm;
		this.tabItems = tabItems;
		this.fragments = fragments;
	}

	@Override
	public int getCount(){
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position){
		// tabItems must have at least as many entries as fragments, or this index goes out of
		// bounds.
		return tabItems[position].tagName;
	}

	@Override
	public Fragment getItem(int position){
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object){
		// POSITION_NONE makes the pager drop and re-request every page after notifyDataSetChanged,
		// which is how updateData shows new fragments.
		return POSITION_NONE;
	}

	public void updateData(TabItem[] tabItems, ArrayList<Fragment> fragments){
		this.tabItems = tabItems;
		this.fragments = fragments;
		notifyDataSetChanged();
	}
}
