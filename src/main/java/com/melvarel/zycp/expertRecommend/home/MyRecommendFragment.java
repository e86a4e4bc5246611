/*
 * Hosts two child pages, the full recommendation list and the 命中 list, behind a tab bar tied to a
 * view pager whose swiping setNoScroll(true) turns off. Titles and fragments are built in
 * bindEvents as parallel lists, so title i labels fragment i, and both go to ExpertPagerAdapter.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.ExpertRecommendMyBinding;
import com.melvarel.zycp.expertRecommend.adapter.ExpertPagerAdapter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendFragment extends BaseFragment {
    private ExpertRecommendMyBinding binding;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ExpertPagerAdapter pagerAdapter;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.setTitle("我的推荐");
    }

    @Override
    protected void initData() {
        // The theme is set before bindLayout inflates the layout.
        getActivity().setTheme(R.style.AppThemeprice);
        binding = bindLayout(R.layout.fragment_expert_recommend_my_recommend, ExpertRecommendMyBinding.class);
    }

    @Override
    protected void bindEvents() {
        titles.add("全部");
        titles.add("命中");
        fragments.add(new MyRecommendAllFragment());
        fragments.add(new MyRecommendWinFragment());
        binding.viewPager.setNoScroll(true);
        for (int i = 0; i < titles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
        }
        // The child fragment manager holds the pages because they live inside this fragment;
        // setupWithViewPager then rebuilds the tabs from the adapter.
        pagerAdapter = new ExpertPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
