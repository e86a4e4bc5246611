/*
 * Serves a fixed list of fragments to a ViewPager, where page i is fragments.get(i) and the page
 * count is the list size, so the list must be non-null.
 */
package com.melvarel.zycp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvarel.zycp.base.BaseFragment;

import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentPagerAdapter {

	public PagerFragmentAdapter(FragmentManager fm,ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	private ArrayList<BaseFragment> fragments;

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
