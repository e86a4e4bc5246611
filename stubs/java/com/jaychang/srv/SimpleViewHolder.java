// Stand-in for SimpleRecyclerView's SimpleViewHolder (com.jaychang:simplerecyclerview, not served).
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
