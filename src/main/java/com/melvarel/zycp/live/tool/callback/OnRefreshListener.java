/*
 * Single no-argument callback fired when a pull-down refresh happens.
 */
package com.melvarel.zycp.live.tool.callback;

// 下拉刷新
public interface OnRefreshListener {
    void onRefresh();
}
