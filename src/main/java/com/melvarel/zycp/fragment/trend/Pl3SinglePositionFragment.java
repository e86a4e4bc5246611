/*
 * Shows one list page for a position chosen with setPosition before the fragment is displayed.
 * Rows come from data.getZsItemLists(data.datas). The adapter receives those rows together with
 * the position and the whole data object, because it is given both. Event code 41 rebuilds the
 * rows from the new payload and hands rows and data to the existing adapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.Pl3ZsAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 走势图单个位置页
 */
public class Pl3SinglePositionFragment extends BaseFragment {

    /**
     * Stays 0 unless setPosition is called.
     */
    private int position = 0;
    private ListView listView;
    private Pl3ZsAdapter adapter;
    private P3P5ZstDataInfo data;
    private ArrayList<P3P5ZstDataInfo.ZsItemInfo> items;

    /**
     * Returns this so the call can be chained onto the constructor. It must be called before
     * initViews, which reads position when creating the adapter.
     */
    public Pl3SinglePositionFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl3_zst_zs_one);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.pl3_zst_zs_lv);
    }

    @Override
    protected void initViews() {
        data = (P3P5ZstDataInfo) ((SzcZstActivity)getActivity()).initViews();
        // Without activity data, items and data both stay null and the adapter is built with
        // nulls.
        if (data !=null){
            items = data.getZsItemLists(data.datas);
            switch (position){
                case 1:
                    break;
                case 2:
                    break;
            }
        }
        adapter = new Pl3ZsAdapter(getActivity(),items,position,data);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View view) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            case 41:
                data = (P3P5ZstDataInfo) event.payload;
                // No null guard here, so the event 41 payload must be a non-null P3P5ZstDataInfo.
                items = data.getZsItemLists(data.datas);
                switch (position){
                    case 1:
                        break;
                    case 2:
                        break;
                }
                // Both the derived rows and the full data object are replaced, keeping the
                // adapter's two inputs consistent.
                adapter.setData(items,data);
                break;
        }
    }
}
