/*
 * Shows the recorded HTTP requests from HttpLogManager in a plain-text list and opens
 * RequestDetailFragment for the tapped entry. The layout is inflated in initData, then bindEvents
 * copies the manager's log list, feeds it to a LogAdapter and wires the item clicks; the remaining
 * lifecycle hooks are left empty.
 */
package com.melvarel.zycp.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求列表页
 */
public class DebugRequestListFragment extends BaseFragment {

    @Override
    protected void onTitleBarInit(TitleBar bar) {
        bar.reset();
    }

    @Override
    protected void initData() {
        // Only the layout is inflated here; the list view is looked up later, in bindEvents.
        inflateView(R.layout.fragment_debug_detail_request_list);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindEvents() {
        // logs is a snapshot copy of the manager's list, newest first, so a clicked position indexes
        // the same entries the adapter shows.
        final ListView lvLog = (ListView) findView(R.id.lv_debug_request);
        final List<HttpLog> logs = new ArrayList<HttpLog>(HttpLogManager.getInstance().getLogs());
        final LogAdapter adapter = new LogAdapter(getActivity(), R.layout.item_pure_text, logs);
        lvLog.setAdapter(adapter);
        lvLog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HttpLog log = logs.get(position);
                Bundle args = new Bundle();
                // The entry is passed as a Serializable under the key "log"; putSerializable
                // accepts it only because HttpLog implements Serializable.
                args.putSerializable("log", log);
                Navigator.openFragment(getActivity(), args, RequestDetailFragment.class);
            }
        });
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent e) {

    }
}
