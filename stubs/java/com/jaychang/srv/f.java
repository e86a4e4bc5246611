// Stand-in for SimpleRecyclerView's view holder under its obfuscated name f.
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class f extends RecyclerView.ViewHolder {

    public f(View itemView) {
        super(itemView);
    }
}
