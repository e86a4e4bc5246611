/*
 * Activity for the points detail screen, with three swipeable tabs for all, expense and income
 * points. initData sets the layout and bindEvents finds the indicator and the pager. loadData then
 * attaches the adapter before binding the indicator, because the indicator reads its tabs from
 * that adapter.
 */
package com.melvarel.zycp.fragment.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.view.TitleBar;

public class KingUserJifenDetail extends BaseActivity {

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;

    /**
     * Tab labels in position order; their count also sets the adapter's page count.
     */
    private final String[] tabTitles = {"全部", "支出", "收入"};

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("积分明细");
        titleBar.backText.setVisibility(View.VISIBLE);
        titleBar.backText.setText("返回");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_jifen_fragment);
    }

    @Override
    protected void bindEvents() {
        tabIndicator = (TabPageIndicator) findView(R.id.tpi_jifen_indicate);
        viewPager = (ViewPager) findView(R.id.vp_jifen_pager);
    }

    @Override
    protected void loadData() {
        JifenPagerAdapter pagerAdapter = new JifenPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    class JifenPagerAdapter extends FragmentPagerAdapter {

        public JifenPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives IntegralExpenseFragment, position 1 gives IntegralDetailFragment2,
            // and any other position gives IntegralIncomeFragment.
            if (position == 0)
                return new IntegralExpenseFragment();
            if (position == 1)
                return new IntegralDetailFragment2();//积分支出界面
            return new IntegralIncomeFragment();
        }
    }
}
