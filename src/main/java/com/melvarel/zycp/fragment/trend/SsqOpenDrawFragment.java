/*
 * Shows draw numbers through a KjhmTrendAdapter, with header and rows scrolling sideways together;
 * the adapter gets the header's HorizontalScrollView and the SsqZstDataInfo. bindEvents also
 * manages a guide image: a stored counter decides whether it shows, and any touch hides it. Data
 * comes from the host SzcZstActivity at startup and from event 41 afterwards, and each load builds
 * a new adapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.KjhmTrendAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.view.TitleBar;

/**
 * 开奖号码页，前两次进入时显示引导图
 */

public class SsqOpenDrawFragment extends BaseFragment {

    private LinearLayout         headLayout;
    private ListView        listView;
    private SsqZstDataInfo  data;
    private HorizontalScrollView headScroll;
    private KjhmTrendAdapter   adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.dlt_kjhm);
    }

    @Override
    protected void bindEvents() {

        final ImageView hintImage = (ImageView) findView(R.id.iv_dlt_kjhm);
        // The stored count records how often the guide has been shown. Reading 0 shows it and
        // stores 1, reading 1 shows it and stores 2, and from 2 on it stays hidden with no further
        // writes.
        int count = AppPreferences.getDltZoushiGuide();
        if (count >= 2) {
            hintImage.setVisibility(View.GONE);
        } else {
            hintImage.setVisibility(View.VISIBLE);
            count++;
            AppPreferences.setDltZoushiGuideShown(count);
        }
        headLayout = (LinearLayout) findView(R.id.ssq_kjhm_head);
        listView = (ListView) findView(R.id.ssq_kjhm_lv);
        headScroll = (HorizontalScrollView) headLayout.findViewById(R.id.ssq_kjhm_head_sv);
        headLayout.setFocusable(true);
        headLayout.setClickable(true);
        // The header is made clickable above, so it takes ACTION_DOWN and the rest of the gesture
        // keeps reaching this listener.
        headLayout.setOnTouchListener(new TouchSyncListener());
        listView.setOnTouchListener(new TouchSyncListener());
        headScroll.setHorizontalFadingEdgeEnabled(false);
        headScroll.scrollTo(0, 0);

        hintImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the guide hides it. Returning false lets the touch continue to the
                // image's own handling.
                hintImage.setVisibility(View.GONE);
                return false;
            }
        });

    }

    @Override
    protected void initViews() {
        data = (SsqZstDataInfo) ((SzcZstActivity) getActivity()).initViews();
        if (data != null) {
            adapter = new KjhmTrendAdapter(getActivity(), headScroll, data,"23529");
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // 事件 41 携带新的走势数据
            case 41:
                data = (SsqZstDataInfo) event.payload;
                adapter = new KjhmTrendAdapter(getActivity(), headScroll, data,"23529");
                listView.setAdapter(adapter);
                break;
        }
    }

    class TouchSyncListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            headScroll.onTouchEvent(event);
            return false;
        }
    }
}
