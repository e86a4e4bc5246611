package com.melvarel.zycp.fragment.forum.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.util.ImageUtils;

/**
 * Row helpers over a ViewHolder: find a child, set its text, show a local picture in it.
 */
public class ListItemHolder {
    private final ViewHolder holder;

    public ListItemHolder(ViewHolder holder) {
        this.holder = holder;
    }

    public View getView(int viewId) {
        return holder.findView(viewId);
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** Shows the picture at a local file path. */
    public void setImage(int viewId, String path) {
        ImageUtils.displayImage((ImageView) getView(viewId), "file://" + path);
    }
}
