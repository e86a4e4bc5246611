// Stand-in for SimpleRecyclerView's list spacing decoration under its obfuscated name a.c_2.
package com.jaychang.srv.a;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class c_2 extends RecyclerView.ItemDecoration {

    private int spacing;
    private int orientation;
    private boolean includeEdge;

    public static Builder a() {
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

        private final c_2 decoration = new c_2();

        public Builder a(int spacing) {
            decoration.spacing = spacing;
            return this;
        }

        public Builder b(int orientation) {
            decoration.orientation = orientation;
            return this;
        }

        public Builder a(boolean includeEdge) {
            decoration.includeEdge = includeEdge;
            return this;
        }

        public c_2 a() {
            return decoration;
        }
    }
}
