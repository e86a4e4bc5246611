/*
 * Lists P3P5 trend rows from a P3P5ZstDataInfo. The rows come first from the host SzcZstActivity
 * and later from the payload of each event with code 41. One adapter is made in initViews and
 * refilled through setItems.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.P3P5ZsAdapter;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.bean.P3P5ZstDataInfo.ZsItemInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class P3P5TrendFragment extends BaseFragment {
    private ListView listView;
    private P3P5ZstDataInfo data;
    private P3P5ZsAdapter adapter;
    private ArrayList<ZsItemInfo> items;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_7xc_zst_kj);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_7xc_zst_kj_lv);
    }

    @Override
    protected void initViews() {
        data = (P3P5ZstDataInfo) ((SzcZstActivity) getActivity()).initViews();

        if (data != null) {
            items = data.datas;
        }

        // With no data from the activity, items stays null, but the adapter is still created so a
        // later event can fill it with setItems.
        adapter = new P3P5ZsAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View mView) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 41:            // 走势图
                data = (P3P5ZstDataInfo) event.payload;
                // The items field and the adapter are both pointed at the payload's list, so later
                // reads of items match what is shown.
                items = data.datas;
                adapter.setItems(items);
                break;

            default:
                break;
        }
    }
}
