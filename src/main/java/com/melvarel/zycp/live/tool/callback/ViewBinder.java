/*
 * Callbacks that look up views through a ViewFinder and bind a data object to them.
 */
package com.melvarel.zycp.live.tool.callback;

import com.melvarel.zycp.live.tool.holder.ViewFinder;

// 捆绑视图
public interface ViewBinder {
    void bindViews(ViewFinder finder);
    void bindData(Object object);
}
