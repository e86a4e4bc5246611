package com.melvarel.zycp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.stone.android.view.ForScrollViewListView;

/**
 * 嵌在 ScrollView 里的列表：按全部条目撑开高度
 */
public class ScrollViewInnerListView extends ForScrollViewListView {

    public ScrollViewInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
