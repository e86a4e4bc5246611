/*
 * Hosts a trend table whose header and rows scroll sideways together. Touches on the header area
 * and on the list are both fed to the header's HorizontalScrollView, which is also handed to the
 * KlpkTrendAdapter. No trend data is passed from here, and incoming events are ignored.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.trend.adapter.KlpkTrendAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

/**
 * 走势页，表头与列表横向联动
 */

public class KlpkDzzsFragment extends BaseFragment {

    private ListView listView;
    private LinearLayout headLayout;
    private HorizontalScrollView headScroll;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_zst_klpk_dzzs_layout);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_zst_klpk_dzzs);
        headLayout = (LinearLayout) findView(R.id.ll_zst_klpk_dzzs_header);
        headScroll = (HorizontalScrollView) headLayout.findViewById(R.id.klpk_zst_dzzs_head_sv);
        headLayout.setFocusable(true);
        // Being clickable lets the header take ACTION_DOWN, so the rest of the gesture keeps
        // reaching its listener and is forwarded to headScroll.
        headLayout.setClickable(true);
        headLayout.setOnTouchListener(new TouchSyncListener());
        listView.setOnTouchListener(new TouchSyncListener());
        headScroll.setHorizontalFadingEdgeEnabled(false);
        // Starts the header at its leftmost position.
        headScroll.scrollTo(0, 0);
    }

    @Override
    protected void initViews() {
        KlpkTrendAdapter adapter = new KlpkTrendAdapter(getActivity(), headScroll);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    class TouchSyncListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            headScroll.onTouchEvent(event);
            // Returning false lets the touched view still handle the event itself, so the list
            // keeps its own vertical scrolling.
            return false;
        }
    }

}
