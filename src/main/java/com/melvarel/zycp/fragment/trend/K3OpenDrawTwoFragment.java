/*
 * Lists K3 draw results by binding data.datas to a ZstK3Kj2tAdapter with the
 * zst_k3_kj2t_item_layout row layout. The data comes from the host SzcZstActivity at startup and
 * from event 41 afterwards, and each load builds and attaches a new adapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.ZstK3Kj2tAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.view.TitleBar;

/**
 * 快3开奖数据页
 */

public class K3OpenDrawTwoFragment extends BaseFragment {

    private ListView        listView;
    private SzcZstK3Info    data;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.zst_k3_kj2t_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_zst_k3_kj2t);
    }

    @Override
    protected void initViews() {
        data = (SzcZstK3Info) ((SzcZstActivity) getActivity()).initViews();
        // With no data no adapter is set, leaving the list empty until an event supplies data.
        if (data != null) {
            ZstK3Kj2tAdapter adapter = new ZstK3Kj2tAdapter(getActivity(),
                    R.layout.zst_k3_kj2t_item_layout,data.datas);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // 事件 41 携带新的走势数据
            case 41:
                data = (SzcZstK3Info) event.payload;
                // The row layout passed here matches the one used at startup, so rows look the
                // same after each update.
                ZstK3Kj2tAdapter adapter = new ZstK3Kj2tAdapter(getActivity(),
                        R.layout.zst_k3_kj2t_item_layout,data.datas);
                listView.setAdapter(adapter);
                break;
        }
    }

    @Override
    protected void handleClick(View v) {

    }
}
