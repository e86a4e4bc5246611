package com.melvarel.zycp.fragment.bet;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.adapter.ZoushiAdapter;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

/**
 * 走势图: the leak of every ball per issue, for the play type and the position the title names
 * ("万位走势", "千位走势", "百位走势", or "" for the whole draw).
 */
public class TrendFragment extends BaseFragment {

    private ListView listView;
    private String playType;
    private String trendName;

    public TrendFragment setPlayTypeAndTitle(String playType, String trendName) {
        this.playType = playType;
        this.trendName = trendName;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.q2zx_zoushi_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_q2zx_zoushi);
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void initViews() {
        // The host must be Record11xuan5Activity; with no trend data yet the list stays empty.
        NumLotZoushiInfo info = ((Record11xuan5Activity) getActivity()).getTrendInfo();
        if (info != null) {
            listView.setAdapter(new ZoushiAdapter(getActivity(), info, playType, trendName));
        }
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
