/*
 * Lists SSC draw results with a title and adapter that depend on a lottery type code set
 * beforehand. The rows come first from the host SzcZstActivity's ZstSscInfo and later from the
 * payload of each event with code 41. One adapter is made in initViews and refilled through
 * setItems.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.ZstSscInfo;
import com.melvarel.zycp.bean.ZstSscInfo.AwardNumItem;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.trend.adapter.SscAwardAdapter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class SscTrendFragment extends BaseFragment {

    private TextView titleView;
    private ListView listView;
    private ZstSscInfo info;
    private ArrayList<AwardNumItem> items;
    private SscAwardAdapter adapter;
    private String lotteryType;

    /**
     * Returns the fragment itself so the call can be chained at creation. It must come before
     * initViews, which reads lotteryType for both the title and the adapter.
     */
    public SscTrendFragment setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_zst_ssc_kj_layout);
    }

    @Override
    protected void bindEvents() {
        titleView = (TextView) findView(R.id.tv_ssc_xingtai);
        listView = (ListView) findView(R.id.listView);
    }

    @Override
    protected void initViews() {
        // equals is called on the literals, so a null lotteryType simply falls through to the "后三"
        // title.
        if ("EXHZ".equals(lotteryType) || "EXZXHZ".equals(lotteryType)) {
            titleView.setText("和值");
        } else {
            titleView.setText("后三");
        }
        info = (ZstSscInfo) ((SzcZstActivity) getActivity()).initViews();

        if (info != null) {
            items = info.datas;
        }

        // The adapter gets a row layout and the lottery type, along with items, which is still
        // null when the activity gave no data.
        adapter = new SscAwardAdapter(getActivity(), R.layout.ssc_zoushi_title_xt_layout, items, lotteryType);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleClick(View mView) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 41:            // 走势图
                info = (ZstSscInfo) event.payload;
                // The adapter keeps its layout and lotteryType, and only its rows are replaced.
                items = info.datas;
                adapter.setItems(items);
                break;

            default:
                break;
        }
    }
}
