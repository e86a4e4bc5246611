/*
 * Shows the user's coupons in two tabs, usable and used or expired, through a ViewPager with a
 * FragmentPagerAdapter and a TabPageIndicator bound to it. The right text in the title bar opens
 * the coupon guide.
 */
package com.melvarel.zycp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.fragment.user.DaijinFragment;
import com.melvarel.zycp.fragment.user.UsableDaijinFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class UserDaijinquanActivity extends BaseActivity {

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.leftView.setVisibility(View.VISIBLE);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("我的优惠券");
        // 右侧逻辑
        titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setText("使用说明");
        titleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCouponGuide(UserDaijinquanActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_user_daijinquan);
    }

    @Override
    protected void bindEvents() {
        tabIndicator = (TabPageIndicator) findView(R.id.daijin_tab);
        viewPager = (ViewPager) findView(R.id.daijin_vp);

    }

    @Override
    protected void loadData() {
        // Tab order must match getItem: index 0 is the usable list, and every other index is the
        // used or expired list.
        ArrayList<String> MTitles = new ArrayList<String>();
        MTitles.add("可用优惠券");
        MTitles.add("已使用/过期");
        DaijinquanPagerAdapter mAdapter = new DaijinquanPagerAdapter(getSupportFragmentManager(), MTitles);
        viewPager.setAdapter(mAdapter);
        // TabPageIndicator reads its titles from the pager's adapter, so the adapter must be set
        // before this call.
        tabIndicator.setViewPager(viewPager);

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {

    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * when a position has no fragment yet.
     */
    class DaijinquanPagerAdapter extends FragmentPagerAdapter {
        ArrayList<String> Titles;

        public DaijinquanPagerAdapter(FragmentManager fm, ArrayList<String> Titles) {
            super(fm);
            this.Titles = Titles;
        }

        @Override
        public int getCount() {
            return Titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range; with two titles, positions 0 and 1 map to
            // themselves.
            return Titles.get(position % Titles.size());
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new UsableDaijinFragment();
            }
            return new DaijinFragment();
        }
    }

}
