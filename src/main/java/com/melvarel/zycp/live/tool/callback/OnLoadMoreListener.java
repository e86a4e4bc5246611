/*
 * Single no-argument callback for pull-up loading of more items.
 */
package com.melvarel.zycp.live.tool.callback;

// 上拉加载
public interface OnLoadMoreListener {
    void onLoadMore();
}
