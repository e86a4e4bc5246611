// Stand-in for SimpleRecyclerView's section header decoration under its obfuscated name a.d; nothing in the app sets a section header.
package com.jaychang.srv.a;

import android.support.v7.widget.RecyclerView;

public class d extends RecyclerView.ItemDecoration {

    private final Class<?> itemType;
    private final e<?> provider;

    public d(Class<?> itemType, e<?> provider) {
        this.itemType = itemType;
        this.provider = provider;
    }
}
