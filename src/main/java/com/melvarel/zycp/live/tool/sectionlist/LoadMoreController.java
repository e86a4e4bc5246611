/*
 * Drives pull-to-refresh and a footer state. A swipe shows the spinner and forwards to
 * OnLoadMoreListener. computeSpan uses the same one-shot protocol as SectionListManager: a call
 * with size 3 stores a state, and other calls read it once.
 */
package com.melvarel.zycp.live.tool.sectionlist;

import android.support.v4.widget.SwipeRefreshLayout;

import com.melvarel.zycp.R;
import com.melvarel.zycp.live.tool.callback.OnLoadMoreListener;
import com.melvarel.zycp.live.tool.callback.SectionExpandListener;
import com.melvarel.zycp.live.tool.model.Section;

public class LoadMoreController<T> implements SwipeRefreshLayout.OnRefreshListener, SectionExpandListener {
    public  static int layoutId = R.layout.item_load_more;
    private OnLoadMoreListener loadEnabled;
    private SwipeRefreshLayout refreshLayout;
    private boolean finished;
    /**
     * -1 means no stored state; any other value is returned by the next read and then cleared.
     */
    int loadState = -1;

    public LoadMoreController(SwipeRefreshLayout refreshLayout, OnLoadMoreListener loadEnabled) {
        this.refreshLayout = refreshLayout;
        this.loadEnabled = loadEnabled;
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadEnabled.onLoadMore();
    }



    @Override
    public void onExpandChanged(Section t, boolean expand) {

    }

    @Override
    public int computeSpan(int size, int defaultValue) {
        // size 3 is a write: it stores defaultValue and returns 2.
        if (size == 3) {
            loadState = defaultValue;
            return 2;
        }
        // finished wins over a stored state and leaves that state stored.
        if (finished) {
            return 1;
        } else if (loadState != -1) {
            if (loadState == 0) {
                loadState = -1;
                return 0;
            } else if (loadState == 1) {
                loadState = -1;
                return 1;
            } else {
                int state = loadState;
                loadState = -1;
                return state;
            }
        }
        return 2;
    }


}
