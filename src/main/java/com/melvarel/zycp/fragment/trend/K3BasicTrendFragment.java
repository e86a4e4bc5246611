/*
 * Shows the K3 basic trend table in a ListView through a ZstK3JbzsAdapter. Data comes from the
 * host SzcZstActivity at startup and from event 41 afterwards. When isShowTj is set, buildStatList
 * copies the draw rows and appends four summary rows; otherwise the draw rows go straight to the
 * adapter. isShowLeak is passed on in both cases, and later events reuse the adapter through
 * updateData.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.ZstK3JbzsAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 快3基本走势页
 */

public class K3BasicTrendFragment extends BaseFragment {

    private ListView        listView;
    private SzcZstK3Info    data;
    private ZstK3JbzsAdapter   adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.zst_k3_jbzs_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_zst_k3_jbzs);
    }

    @Override
    protected void initViews() {
        data = (SzcZstK3Info) ((SzcZstActivity) getActivity()).initViews();
        if (data != null) {
            if(data.isShowTj){
                ArrayList<SzcZstK3Info.K3ZstInfo> kList = buildStatList(data);
                adapter = new ZstK3JbzsAdapter(getActivity(), kList, data.isShowLeak);
                listView.setAdapter(adapter);
            }else{
                adapter = new ZstK3JbzsAdapter(getActivity(), data.datas, data.isShowLeak);
                listView.setAdapter(adapter);
            }
        }else{
            // Without data the adapter is still created, with a null list and leak display off, so
            // the event path has an adapter to call updateData on.
            adapter = new ZstK3JbzsAdapter(getActivity(), null, false);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // 事件 41 携带新的走势数据
            case 41:
                data = (SzcZstK3Info) event.payload;
                // The break inside this branch stops the plain draw list on the next line from
                // overwriting the statistics list.
                if(data.isShowTj){
                    ArrayList<SzcZstK3Info.K3ZstInfo> kList = buildStatList(data);
                    adapter.updateData(kList, data.isShowLeak);
                    break;
                }
                adapter.updateData(data.datas, data.isShowLeak);
                break;
        }
    }

    /**
     * 复制开奖数据并在末尾追加四行统计
     */
    public ArrayList<SzcZstK3Info.K3ZstInfo> buildStatList(SzcZstK3Info data) {
        // A null data returns null. ArrayList.clone gives a new shallow list, so appending rows
        // leaves data.datas unchanged. For example, 30 draw rows become 34 in the result:
        // occurrence count, average miss, maximum miss and maximum consecutive run, in that order.
        if(data != null) {
            ArrayList<SzcZstK3Info.K3ZstInfo> stats = new ArrayList<>();
            stats = (ArrayList<SzcZstK3Info.K3ZstInfo>) data.datas.clone();

            addStatRow("出现次数", "#2B7EE3", data, stats, 1);
            addStatRow("平均遗漏", "#E49417", data, stats, 2);
            addStatRow("最大遗漏", "#DF09CD", data, stats, 3);
            addStatRow("最大连出", "#139B20", data, stats, 4);
            return stats;
        }else{
            return null;
        }
    }

    private void addStatRow(String issue, String color, SzcZstK3Info data, ArrayList<SzcZstK3Info.K3ZstInfo> stats, int type){
        SzcZstK3Info info = new SzcZstK3Info();
        // K3ZstInfo is an inner class, so this throwaway SzcZstK3Info only supplies the enclosing
        // instance needed to create the row.
        SzcZstK3Info.K3ZstInfo kzstInfo = info.new K3ZstInfo();
        kzstInfo.issue = issue;
        kzstInfo.textColor = color;
        kzstInfo.flag = true;
        // type picks which summary supplies znum: 1 is occurrences, 2 is average miss, 3 is
        // maximum miss, 4 is maximum run. Any other type leaves num at the new row's initial
        // value.
        switch (type) {
            case 1:
                kzstInfo.num = data.Disappear.znum;
                break;
            case 2:
                kzstInfo.num = data.avgLeak.znum;
                break;
            case 3:
                kzstInfo.num = data.maxLeak.znum;
                break;
            case 4:
                kzstInfo.num = data.maxSeriesCount.znum;
                break;
        }
        stats.add(kzstInfo);
    }

    @Override
    protected void handleClick(View v) {

    }
}
