/*
 * Shows a P3P5ZstDataInfo in a list through P3P5ZstAdapter. The adapter is created in initViews
 * when the hosting SzcZstActivity already has data, otherwise on the first event code 41, and
 * later events refresh it with setData.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.P3P5ZstAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 * 跨度
 */
public class Pl5SpanFragment extends BaseFragment {

    private P3P5ZstDataInfo data;
    private P3P5ZstAdapter adapter;
    private ListView listView;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl5_zst_kd);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_pl5);
    }

    @Override
    protected void initViews() {
        data = (P3P5ZstDataInfo) ((SzcZstActivity)getActivity()).initViews();
        // Null data means no adapter yet, and the first code-41 event builds one instead.
        if (data !=null){
            adapter = new P3P5ZstAdapter(getActivity(), data);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void handleClick(View view) {

    }
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            case 41:
                data = (P3P5ZstDataInfo) event.payload;
                // The first event after an empty start creates and attaches the adapter; every
                // later one only swaps its data.
                if (adapter == null) {
                    adapter = new P3P5ZstAdapter(getActivity(), data);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setData(data);
                }
                break;
        }
    }
}
