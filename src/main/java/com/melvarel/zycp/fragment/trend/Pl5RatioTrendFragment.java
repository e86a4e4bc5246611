/*
 * One class serves two list pages on the same layout, told apart by a type set through setType.
 * The type decides the heading text in bindEvents and is passed to P3P5TrendAdapter. The adapter
 * is only created once non-null data exists. That happens in initViews if the hosting
 * SzcZstActivity already has data, otherwise on the first event code 41 that carries data.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.P3P5TrendAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 *奇偶比和大小比
 */

public class Pl5RatioTrendFragment extends BaseFragment {

    private P3P5ZstDataInfo data;
    private P3P5TrendAdapter adapter;
    private ListView listView;

    /**
     * These values go to the adapter unchanged through the type field, which defaults to 0, the
     * same as TYPE_BIG_SMALL.
     */
    public static int TYPE_BIG_SMALL = 0;
    public static int TYPE_ODD_EVEN = 1;

    /**
     * 用来区别 大小比和奇偶比 --->> layout文件一致
     */
    private int type;

    /**
     * Must be called before bindEvents, since the heading is chosen from type there; the method
     * returns this for chaining.
     */
    public Pl5RatioTrendFragment setType(int type){
        this.type = type;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl5_zst_dx);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_pl5);
        TextView tv = (TextView) findView(R.id.tv_pl5_zoushi_txt);
        // A type other than 0 or 1 leaves the heading with whatever text the layout gives it.
        if (type == TYPE_BIG_SMALL){
            tv.setText("大小比走势");
        }else if (type == TYPE_ODD_EVEN){
            tv.setText("奇偶比走势");
        }
    }

    @Override
    protected void initViews() {
        data = (P3P5ZstDataInfo) ((SzcZstActivity)getActivity()).initViews();
        // With null data no adapter is set, and the list stays empty until an event supplies data.
        if (data !=null){
            adapter = new P3P5TrendAdapter(getActivity(), data,type);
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
                // Three outcomes: an existing adapter gets the new data; without an adapter,
                // non-null data creates and attaches one; a null payload with no adapter does
                // nothing.
                if (adapter != null){
                    adapter.setData(data);
                }else if (data != null){
                    adapter = new P3P5TrendAdapter(getActivity(), data,type);
                    listView.setAdapter(adapter);
                }
                break;
        }
    }
}
