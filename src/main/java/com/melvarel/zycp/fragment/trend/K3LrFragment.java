/*
 * Shows a K3 cold/hot list of number strings in a ListView. lrType decides whether the list comes
 * from data.lr.get6Lr() or from get16Lr(). Startup and event 41 both make that choice, and each
 * builds and attaches a new ZstK3LrAdapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.ZstK3LrAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 快3冷热数据页
 */

public class K3LrFragment extends BaseFragment {

    private ListView        listView;
    private SzcZstK3Info    data;
    // 为 6 时取 get6Lr 的数据，否则取 get16Lr 的数据
    private int lrType = 0;
    private ArrayList<String> numbers = new ArrayList<>();

    /**
     * Returns this for chaining. Call it before initViews runs: the default of 0, like any value
     * other than 6, selects get16Lr.
     */
    public K3LrFragment setLrType(int lrType) {
        this.lrType = lrType;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.zst_k3_lr_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_zst_k3_lr);
    }

    @Override
    protected void initViews() {
        data = (SzcZstK3Info) ((SzcZstActivity) getActivity()).initViews();
        // Without data no adapter is attached, so the list stays empty until event 41 arrives.
        if (data != null) {
            if(lrType == 6){
                numbers = data.lr.get6Lr();
            }else {
                numbers = data.lr.get16Lr();
            }
            ZstK3LrAdapter adapter = new ZstK3LrAdapter(getActivity(), numbers);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // 事件 41 携带新的走势数据
            case 41:
                data = (SzcZstK3Info) event.payload;
                if(lrType == 6){
                    numbers = data.lr.get6Lr();
                }else {
                    numbers = data.lr.get16Lr();
                }
                // No adapter is kept in a field, so each event builds and attaches a new one in
                // place of the old.
                ZstK3LrAdapter adapter = new ZstK3LrAdapter(getActivity(), numbers);
                listView.setAdapter(adapter);
                break;
        }
    }

    @Override
    protected void handleClick(View v) {

    }

}
