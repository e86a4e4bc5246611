/*
 * Lists the award number items of a ZstKlpkInfo through KlpkAwardAdapter, using the row layout
 * item_zst_klpk_tem. The hosting SzcZstActivity's initViews result is cast to ZstKlpkInfo here,
 * where the other trend fragments cast it to P3P5ZstDataInfo. Event code 41 must therefore carry a
 * ZstKlpkInfo when this page is shown. Each such event replaces the adapter's item list.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.trend.adapter.KlpkAwardAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ZstKlpkInfo;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 走势图 列表页
 */

public class ZstKlpkListFragment extends BaseFragment {

    private ListView listView;
    private ZstKlpkInfo klpkInfo;
    private ArrayList<ZstKlpkInfo.AwardNumItem> awardItems;
    private KlpkAwardAdapter adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_zst_klpk_xtzs_layout);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_zst_klpk_xtzs);
    }

    @Override
    protected void initViews() {
        klpkInfo = (ZstKlpkInfo) ((SzcZstActivity)getActivity()).initViews();
        // Without activity data, awardItems stays null and the adapter is built with a null list.
        if (klpkInfo !=null){
            awardItems = klpkInfo.datas;
        }
        // The row layout id is passed in, so the adapter inflates item_zst_klpk_tem for each award
        // item.
        adapter = new KlpkAwardAdapter(getActivity(),R.layout.item_zst_klpk_tem,awardItems);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View view) {
    }
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            case 41:
                // The payload is cast to ZstKlpkInfo without a check and then dereferenced, so it
                // must be a non-null ZstKlpkInfo. The adapter from initViews must also exist.
                klpkInfo = (ZstKlpkInfo) event.payload;

                awardItems = klpkInfo.datas;
                adapter.setItems(awardItems);
                break;
        }
    }
}
