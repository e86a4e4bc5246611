/*
 * RecyclerView holder for a footer row that keeps the view and its type. Only when viewType equals
 * LoadMoreController.layoutId does it look up the footer text and the loading indicator; for any
 * other type footText and progressBar stay null, so callers check viewType before using them.
 */
package com.melvarel.zycp.live.tool.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.live.tool.sectionlist.LoadMoreController;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public int viewType;
    public TextView footText;
    public AVLoadingIndicatorView progressBar;

    public FootViewHolder(View view, int viewType) {
        super(view);
        this.view = view;
        this.viewType = viewType;
        if (viewType == LoadMoreController.layoutId) {
            footText = (TextView) view.findViewById(R.id.tv_foot_view);
            progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.load_progress_bar);
        }
    }
}
