/*
 * Hosts the bought-recommendation screen as two tabs, 全部 and 命中. Each tab is backed by its own
 * list fragment inside a non-scrolling pager. The pager's adapter receives the title and fragment
 * lists built in bindEvents.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.ExpertRecommendBoughtBinding;
import com.melvarel.zycp.expertRecommend.adapter.ExpertPagerAdapter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购方案
 */
public class BoughtRecommendFragment extends BaseFragment {
    private ExpertRecommendBoughtBinding binding;

    /**
     * Kept in step with tabFragments: the title at index i labels the fragment at index i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private ExpertPagerAdapter pagerAdapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        //初始化标题
        titleBar.setTitle("已购方案");
    }

    @Override
    protected void initData() {
        // The theme is set on the activity before the layout is inflated, so the inflated views
        // pick it up.
        getActivity().setTheme(R.style.AppThemeprice);
        binding = bindLayout(R.layout.fragment_expert_recommend_bought_recommend, ExpertRecommendBoughtBinding.class);

    }

    @Override
    protected void bindEvents() {
        // Appends to both lists on each call. Index 0 pairs 全部 with BoughtRecommendAllFragment,
        // and index 1 pairs 命中 with BoughtRecommendWinFragment.
        tabTitles.add("全部");
        tabTitles.add("命中");
        tabFragments.add(new BoughtRecommendAllFragment());
        tabFragments.add(new BoughtRecommendWinFragment());
        for (int i = 0; i < tabTitles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles.get(i)));
        }
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        pagerAdapter = new ExpertPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        binding.viewPager.setNoScroll(true);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setTabsFromPagerAdapter(pagerAdapter);

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }


}
