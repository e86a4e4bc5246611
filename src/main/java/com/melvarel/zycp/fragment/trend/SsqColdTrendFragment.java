/*
 * Shows a trend table through an LqzsTrendAdapter, with header and rows moving sideways together.
 * Touches on the header area and on the list are both forwarded to the header's
 * HorizontalScrollView, and the adapter receives that view along with the SsqZstDataInfo. The data
 * comes from the host SzcZstActivity at startup and from event 41 afterwards, and each load builds
 * a new adapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.LqzsTrendAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 * 走势页，表头与列表横向联动
 */

public class SsqColdTrendFragment extends BaseFragment {

    private LinearLayout         headLayout;
    private ListView        listView;
    private SsqZstDataInfo  data;
    private HorizontalScrollView headScroll;
    private LqzsTrendAdapter     adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.dlt_lqzs);
    }

    @Override
    protected void bindEvents() {
        headLayout = (LinearLayout) findView(R.id.ssq_lqzs_head);
        listView = (ListView) findView(R.id.ssq_lqzs_lv);
        headScroll = (HorizontalScrollView) headLayout.findViewById(R.id.ssq_lqzs_head_sv);
        headLayout.setFocusable(true);
        // Being clickable lets the header take ACTION_DOWN, so the rest of the gesture keeps
        // reaching its listener and is forwarded to headScroll.
        headLayout.setClickable(true);
        headLayout.setOnTouchListener(new TouchSyncListener());
        listView.setOnTouchListener(new TouchSyncListener());
        headScroll.setHorizontalFadingEdgeEnabled(false);
        headScroll.scrollTo(0, 0);
    }

    @Override
    protected void initViews() {
        data = (SsqZstDataInfo) ((SzcZstActivity) getActivity()).initViews();
        // Without data no adapter is attached, and the list stays empty until event 41.
        if (data != null) {
            adapter = new LqzsTrendAdapter(getActivity(), headScroll, data);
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
                adapter = new LqzsTrendAdapter(getActivity(), headScroll, data);
                listView.setAdapter(adapter);
                break;
        }
    }

    class TouchSyncListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            headScroll.onTouchEvent(event);
            // Returning false leaves the event to the touched view as well, so the list still
            // scrolls vertically.
            return false;
        }
    }
}
