package com.stone.android.view;

import android.widget.BaseExpandableListAdapter;

/**
 * 带悬停分组标题的ExpandableListView适配器基类，配合PinnedHeaderExpandableListView使用
 */
public abstract class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter
        implements PinnedHeaderExpandableListView.HeaderAdapter {
}
