/*
 * Shows the opening numbers for this lottery from a QlcZstInfo in a list. The data comes from the
 * host SzcZstActivity at setup and from the payload of each event with code 41. Each update builds
 * a new QlcDrawNumberAdapter from the whole info object.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.QlcDrawNumberAdapter;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.QlcZstInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

/**
 * 开奖号码
 */
public class QlcOpenNumFragment extends BaseFragment {
    private ListView listView;

    private QlcZstInfo info;
    private QlcDrawNumberAdapter adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    @Override
    protected void initData() {
        inflateView(R.layout.qlc_kjhm);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.qlc_zst_kjhm);
    }

    @Override
    protected void initViews() {
        info = (QlcZstInfo) ((SzcZstActivity) getActivity()).initViews();
        // Without data no adapter is set, and the list stays empty until an event with code 41
        // arrives.
        if (info != null) {
            adapter = new QlcDrawNumberAdapter(getActivity(), info);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void handleClick(View mView) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 41:
                info = (QlcZstInfo) event.payload;
                // Each update builds a fresh adapter and sets it again instead of refreshing the
                // old one.
                adapter = new QlcDrawNumberAdapter(getActivity(), info);
                listView.setAdapter(adapter);
                break;

            default:
                break;
        }
    }
}
