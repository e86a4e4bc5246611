/*
 * Builds a three-page ViewPager in which each page is the root view of a ZstView, created with
 * index 1, 2 or 3 over the same data object. Each page has a tab made of a label plus an indicator
 * icon. The highlighted tab stays in step with the page from both directions: tapping a label
 * (handleClick) moves the pager, and swiping fires onPageSelected. Both paths first reset all tabs
 * through resetTabs. Event code 41 feeds new data into the three existing ZstViews instead of
 * rebuilding the pages.
 */
package com.melvarel.zycp.fragment.trend;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.trend.adapter.ImagePagerAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.ui.ZstView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 走势
 */
public class Pl3PositionTrendFragment extends BaseFragment {

    private ViewPager pager;
    private TextView baiweiLabel;
    private TextView shiweiLabel;
    private TextView geweiLabel;
    private ImageView baiweiIcon;
    private ImageView shiweiIcon;
    private ImageView geweiIcon;
    private ImagePagerAdapter adapter;
    /**
     * The list order defines page indices: 0 is the baiwei view, 1 shiwei and 2 gewei. handleClick
     * and onPageSelected both hard-code this mapping.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();

    private P3P5ZstDataInfo data;
    private ZstView baiweiView;
    private ZstView shiweiView;
    private ZstView geweiView;

    @Override
    public void onCreate(Bundle bundle) {
        // Logs the instance itself, which tells separate fragment instances apart in the log.
        DebugLog.logInfo("-----onCreate-走势---" + this);
        super.onCreate(bundle);
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl3_zst_zs);
    }

    @Override
    protected void bindEvents() {
        baiweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_baiwei);
        baiweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_baiwei_img);
        shiweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_shiwei);
        shiweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_shiwei_img);
        geweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_gewei);
        geweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_gewei_img);
        pager = (ViewPager) findView(R.id.pl3_zst_zs_viewpager);

        // The fragment itself is the click listener, and handleClick tells the three labels apart
        // by view id.
        baiweiLabel.setOnClickListener(this);
        shiweiLabel.setOnClickListener(this);
        geweiLabel.setOnClickListener(this);
        // Keeps the tabs correct when the user swipes rather than taps.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int index) {
                // Resetting first leaves exactly one tab highlighted; an index outside 0–2 would
                // leave all tabs in the reset state.
                resetTabs();
                switch (index) {
                    case 0:
                        baiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        baiweiIcon.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        shiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        shiweiIcon.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        geweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        geweiIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }

        });
    }

    @Override
    protected void initViews() {
        data = (P3P5ZstDataInfo) ((SzcZstActivity)getActivity()).initViews();

        // The indices 1, 2 and 3 line up with pages 0, 1 and 2 (index = page + 1).
        baiweiView = new ZstView(getActivity(), 1,data);
        shiweiView = new ZstView(getActivity(), 2,data);
        geweiView = new ZstView(getActivity(), 3,data);

        // pageViews is a field filled once per initViews, so clearing first stops a second call
        // from producing six pages instead of three.
        pageViews.clear();
        pageViews.add(baiweiView.getRootView());
        pageViews.add(shiweiView.getRootView());
        pageViews.add(geweiView.getRootView());

        adapter = new ImagePagerAdapter(pageViews);
        // With three pages added, this logs a count of 3.
        DebugLog.logInfo("------走势--viewpager---"+adapter.getCount());
        pager.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View view) {
        // After the highlight, setCurrentItem also fires onPageSelected when the page actually
        // changes. That reapplies the same highlight, so both paths agree.
        resetTabs();
        switch (view.getId()) {
            case R.id.tv_pl3_zst_zs_baiwei:
                baiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                baiweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(0);
                break;
            case R.id.tv_pl3_zst_zs_shiwei:
                shiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                shiweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(1);
                break;
            case R.id.tv_pl3_zst_zs_gewei:
                geweiLabel.setTextColor(Color.parseColor("#bc2238"));
                geweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2);
                break;
        }
    }

    private void resetTabs() {
        // Unselected tabs use #888888. Icons are made INVISIBLE rather than GONE, so they keep
        // their space and the tab row does not shift when the selection moves.
        baiweiLabel.setTextColor(Color.parseColor("#888888"));
        shiweiLabel.setTextColor(Color.parseColor("#888888"));
        geweiLabel.setTextColor(Color.parseColor("#888888"));
        baiweiIcon.setVisibility(View.INVISIBLE);
        shiweiIcon.setVisibility(View.INVISIBLE);
        geweiIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Only code 41 is handled. The ZstViews built in initViews get the payload in place, so
        // they must already exist and the pager adapter is left untouched.
        switch (event.code) {
            case 41:
                data = (P3P5ZstDataInfo) event.payload;
                baiweiView.setDataInfo(data);
                shiweiView.setDataInfo(data);
                geweiView.setDataInfo(data);
                break;
        }

    }
}
