/*
 * Shows the shape-trend list for the host activity's trend data in a single ListView. The layout
 * is inflated in initData, the list is found in bindEvents, and initViews attaches a
 * Xuan5XingtaiAdapter over info.data.
 */
package com.melvarel.zycp.fragment.bet;

import android.view.View;
import android.widget.ListView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.adapter.Xuan5XingtaiAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 * 形态
 */
public class ShapeTrendFragment extends BaseFragment{

    private NumLotZoushiInfo info;
    private ListView listView;

    private Xuan5XingtaiAdapter adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.q1zx_xingtai_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_q1zx_xingtai);
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void initViews() {
        // The cast requires the host to be a Record11xuan5Activity. If it returns no trend info,
        // no adapter is attached and the list stays empty.
        info = ((Record11xuan5Activity) getActivity()).getTrendInfo();

        if( info != null ){
            adapter = new Xuan5XingtaiAdapter(getActivity(),info.data);
            listView.setAdapter(adapter);
        }

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(com.stone.android.event.MessageEvent event) {

    }
}
