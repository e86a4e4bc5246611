// Stand-in for SimpleRecyclerView's section header decoration, SectionHeaderItemDecoration (com.jaychang:simplerecyclerview, not served); nothing in the app sets a section header.
package com.jaychang.srv.decoration;

import android.support.v7.widget.RecyclerView;

public class SectionHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final Class<?> itemType;
    private final SectionHeaderProvider<?> provider;

    public SectionHeaderItemDecoration(Class<?> itemType, SectionHeaderProvider<?> provider) {
        this.itemType = itemType;
        this.provider = provider;
    }
}
