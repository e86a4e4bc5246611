/*
 * Shows one cold/hot number table, red or blue, in a ListView. At startup it takes the trend data
 * from the host SzcZstActivity, uses lotteryType to pick the red or blue list, and hands that list
 * to a RedLrAdapter. Later, event 41 replaces the data object, and the re-derived rows are pushed
 * into the same adapter through setBallList.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.RedLrAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 红球或蓝球冷热数据页，按 lotteryType 区分
 */

public class DltLrFragment extends BaseFragment {

    private ListView        listView;
    private SsqZstDataInfo  data;
    private RedLrAdapter    adapter;
    private ArrayList<SsqZstDataInfo.BallLrBean> rows;
    private String lotteryType;

    /**
     * Returns this so it can be chained when the fragment is created. It must be set before
     * initViews runs, because both loading paths read lotteryType to choose the list.
     */
    public DltLrFragment setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_dlt_zst_redlr_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_dlt_zst_red_lr_list);
    }

    @Override
    protected void initViews() {
        // The host must be an SzcZstActivity, or this cast throws ClassCastException.
        data = (SsqZstDataInfo) ((SzcZstActivity) getActivity()).initViews();
        if (data != null) {
            // Only the exact string szc_zst_dlt_red_lr selects the red rows from rNumLr; any other
            // value, null included, selects the blue rows from bNumLr.
            if ("szc_zst_dlt_red_lr".equals(lotteryType)) {
                rows = data.getRLrLists(data.rNumLr);
            } else {
                rows = data.getBLrLists(data.bNumLr);
            }

        }
        // When data is null, rows is still null here, so the adapter starts without rows.
        adapter = new RedLrAdapter(getActivity(), rows, lotteryType);
        listView.setAdapter(adapter);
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
                if ("szc_zst_dlt_red_lr".equals(lotteryType)) {
                    rows = data.getRLrLists(data.rNumLr);
                } else {
                    rows = data.getBLrLists(data.bNumLr);
                }
                adapter.setBallList(rows);
                break;
        }
    }
}
