/*
 * Five-page version of the position trend screen. Each page is the view of a ZstPanel created with
 * index 1 to 5 over one shared data object, and five label-and-icon tabs track the current page. A
 * tap on a label (handleClick) and a swipe (onPageSelected) both call resetTabs and then highlight
 * one tab. The tap path also moves the pager. Event code 41 pushes new data into all five panels
 * in place.
 */
package com.melvarel.zycp.fragment.trend;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.trend.adapter.ImagePagerAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.ui.ZstPanel;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 走势
 */
public class Pl5PositionTrendFragment extends BaseFragment {

    private P3P5ZstDataInfo data;

    private TextView wanweiLabel;
    private ImageView wanweiIcon;
    private ImageView qianweiIcon;
    private ImageView baiweiIcon;
    private ImageView shiweiIcon;
    private ImageView geweiIcon;
    private TextView qianweiLabel;
    private TextView baiweiLabel;
    private TextView shiweiLabel;
    private TextView geweiLabel;
    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private ZstPanel wanweiView;
    private ZstPanel qianweiView;
    private ZstPanel baiweiView;
    private ZstPanel shiweiView;
    private ZstPanel geweiView;
    /**
     * Page order is wanwei, qianwei, baiwei, shiwei, gewei (indices 0–4), and both tab handlers
     * hard-code that mapping.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl5_zst_zs);
    }

    @Override
    protected void bindEvents() {
        wanweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_wanwei);
        wanweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_wanwei_img);
        qianweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_qianwei);
        qianweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_qianwei_img);
        baiweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_baiwei);
        baiweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_baiwei_img);
        shiweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_shiwei);
        shiweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_shiwei_img);
        geweiLabel = (TextView) findView(R.id.tv_pl3_zst_zs_gewei);
        geweiIcon = (ImageView) findView(R.id.iv_pl3_zst_zs_gewei_img);
        pager = (ViewPager) findView(R.id.pl3_zst_zs_viewpager);

        // Each of the five labels routes its clicks to this fragment, which dispatches on view id
        // in handleClick.
        wanweiLabel.setOnClickListener(this);
        qianweiLabel.setOnClickListener(this);
        baiweiLabel.setOnClickListener(this);
        shiweiLabel.setOnClickListener(this);
        geweiLabel.setOnClickListener(this);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int index) {
                // Clears all five tabs before highlighting the one for index 0–4, so at most one
                // stays highlighted.
                resetTabs();
                switch (index) {
                    case 0:
                        wanweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        wanweiIcon.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        qianweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        qianweiIcon.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        baiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        baiweiIcon.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        shiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                        shiweiIcon.setVisibility(View.VISIBLE);
                        break;
                    case 4:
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

        // Panel index = page index + 1; for example, baiweiView is built with 3 and sits at page
        // 2.
        wanweiView = new ZstPanel(getActivity(), 1 ,data);
        qianweiView = new ZstPanel(getActivity(), 2,data);
        baiweiView = new ZstPanel(getActivity(), 3,data);
        shiweiView = new ZstPanel(getActivity(), 4,data);
        geweiView = new ZstPanel(getActivity(), 5,data);

        // Clearing keeps a repeated initViews at five pages rather than ten.
        pageViews.clear();
        pageViews.add(wanweiView.getView());
        pageViews.add(qianweiView.getView());
        pageViews.add(baiweiView.getView());
        pageViews.add(shiweiView.getView());
        pageViews.add(geweiView.getView());

        adapter = new ImagePagerAdapter(pageViews);
        pager.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View view) {
        resetTabs();
        // The cases are not in page order, but each id maps to a fixed page. For example, tapping
        // the qianwei label selects page 1, which matches the onPageSelected case that lights the
        // same tab.
        switch (view.getId()) {
            case R.id.tv_pl3_zst_zs_baiwei:
                baiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                baiweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2);
                break;
            case R.id.tv_pl3_zst_zs_shiwei:
                shiweiLabel.setTextColor(Color.parseColor("#bc2238"));
                shiweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(3);
                break;
            case R.id.tv_pl3_zst_zs_gewei:
                geweiLabel.setTextColor(Color.parseColor("#bc2238"));
                geweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(4);
                break;
            case R.id.tv_pl3_zst_zs_wanwei:
                wanweiLabel.setTextColor(Color.parseColor("#bc2238"));
                wanweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(0);
                break;
            case R.id.tv_pl3_zst_zs_qianwei:
                qianweiLabel.setTextColor(Color.parseColor("#bc2238"));
                qianweiIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(1);
                break;
        }
    }

    private void resetTabs() {
        // Unselected tabs here use #666666. Icons become INVISIBLE, not GONE, so the tab row keeps
        // its layout.
        wanweiLabel.setTextColor(Color.parseColor("#666666"));
        qianweiLabel.setTextColor(Color.parseColor("#666666"));
        baiweiLabel.setTextColor(Color.parseColor("#666666"));
        shiweiLabel.setTextColor(Color.parseColor("#666666"));
        geweiLabel.setTextColor(Color.parseColor("#666666"));
        wanweiIcon.setVisibility(View.INVISIBLE);
        qianweiIcon.setVisibility(View.INVISIBLE);
        baiweiIcon.setVisibility(View.INVISIBLE);
        shiweiIcon.setVisibility(View.INVISIBLE);
        geweiIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // All five panels must already exist from initViews; each receives the same payload
        // object.
        switch (event.code){
            case 41:
                data = (P3P5ZstDataInfo) event.payload;
                wanweiView.updateData(data);
                qianweiView.updateData(data);
                baiweiView.updateData(data);
                shiweiView.updateData(data);
                geweiView.updateData(data);
                break;
        }
    }
}
