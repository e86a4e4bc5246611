// Stand-in for SimpleRecyclerView's list spacing decoration, LinearSpacingItemDecoration (com.jaychang:simplerecyclerview, not served).
package com.jaychang.srv.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int orientation;
    private boolean includeEdge;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean last = position == parent.getAdapter().getItemCount() - 1;
        int before = position == 0 && includeEdge ? spacing : 0;
        int after = last && !includeEdge ? 0 : spacing;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = before;
            outRect.bottom = after;
        } else {
            outRect.left = before;
            outRect.right = after;
        }
    }

    public static class Builder {

        private final LinearSpacingItemDecoration decoration = new LinearSpacingItemDecoration();

        public Builder spacing(int spacing) {
            decoration.spacing = spacing;
            return this;
        }

        public Builder orientation(int orientation) {
            decoration.orientation = orientation;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            decoration.includeEdge = includeEdge;
            return this;
        }

        public LinearSpacingItemDecoration build() {
            return decoration;
        }
    }
}
