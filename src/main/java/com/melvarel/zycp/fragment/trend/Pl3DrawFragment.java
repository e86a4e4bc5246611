/*
 * Lists the datas items of a P3P5ZstDataInfo through a Pl3ZstKjAdapter. initViews takes the first
 * data from the hosting SzcZstActivity, and event code 41 later swaps in a new list.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.Pl3ZstKjAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 开奖
 */
public class Pl3DrawFragment extends BaseFragment {

    private ListView listView;
    private Pl3ZstKjAdapter adapter;
    private P3P5ZstDataInfo pl3Data;
    private ArrayList<P3P5ZstDataInfo.ZsItemInfo> drawItems;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl3_zst_kj);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.pl3_zst_kj_lv);

    }

    @Override
    protected void initViews() {
        pl3Data = (P3P5ZstDataInfo) ((SzcZstActivity)getActivity()).initViews();
        // With no data from the activity yet, drawItems stays null and the adapter is built with a
        // null list.
        if (pl3Data !=null){
            drawItems = pl3Data.datas;
        }
        adapter = new Pl3ZstKjAdapter(getActivity(),drawItems);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View view) {

    }
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            case 41:
                pl3Data = (P3P5ZstDataInfo) event.payload;
                // Unlike initViews there is no null guard here, so an event 41 must carry a
                // non-null P3P5ZstDataInfo.
                drawItems = pl3Data.datas;
                adapter.setItems(drawItems);
                break;
        }
    }
}
