// Stand-in for SimpleRecyclerView's empty-state cell under its obfuscated name a_2: a cell that shows a given view.
package com.jaychang.srv;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

public class a_2 extends SimpleCell<View, f> {

    public a_2(View view) {
        super(view);
    }

    /** The view is given, not inflated. */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public f onCreateViewHolder(ViewGroup parentView, View itemView, ViewDataBinding binding) {
        return new f(getItem());
    }

    @Override
    public void onBindViewHolder(f holder, int position, Context context, Object payload) {
    }
}
