package com.stone.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组标题滑到顶端时悬停的ExpandableListView。适配器实现HeaderAdapter时，
 * 顶端画出当前分组的标题，点击它展开或收起该组。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * 提供悬停标题并按分组刷新它
     */
    public interface HeaderAdapter {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int groupPosition, boolean isExpanded);
    }

    private HeaderAdapter headerAdapter;
    private View headerView;
    private int headerGroup = -1;
    private int headerOffset;
    private boolean headerTouched;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof HeaderAdapter) {
            headerAdapter = (HeaderAdapter) adapter;
            headerView = headerAdapter.getPinnedHeader();
        } else {
            headerAdapter = null;
            headerView = null;
        }
        headerGroup = -1;
        requestLayout();
    }

    /**
     * 展开全部分组并刷新悬停标题
     */
    public void expandAllGroups() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandGroup(i);
        }
        updateHeader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureHeader();
        }
    }

    private void measureHeader() {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            updateHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && headerGroup >= 0) {
            canvas.save();
            canvas.translate(0, headerOffset);
            drawChild(canvas, headerView, getDrawingTime());
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean inHeader = headerView != null && headerGroup >= 0
                && ev.getY() >= 0 && ev.getY() <= headerView.getMeasuredHeight() + headerOffset;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                headerTouched = inHeader;
                if (inHeader) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (headerTouched) {
                    headerTouched = false;
                    if (inHeader) {
                        toggleHeaderGroup();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (headerTouched) {
                    headerTouched = false;
                    return true;
                }
                break;
            default:
                if (headerTouched) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void toggleHeaderGroup() {
        int group = headerGroup;
        if (isGroupExpanded(group)) {
            collapseGroup(group);
            setSelectedGroup(group);
        } else {
            expandGroup(group);
        }
        updateHeader();
    }

    /**
     * 按第一个可见项所在分组刷新悬停标题，下一组标题顶上来时把它往上推
     */
    private void updateHeader() {
        if (headerView == null || getExpandableListAdapter() == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        if (getExpandableListAdapter().getGroupCount() == 0 || group < 0) {
            headerGroup = -1;
            invalidate();
            return;
        }
        headerAdapter.updatePinnedHeader(headerView, group, isGroupExpanded(group));
        measureHeader();
        headerView.layout(getPaddingLeft(), 0, getPaddingLeft() + headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        headerGroup = group;
        headerOffset = 0;
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int index = nextGroupFlat - first;
        if (index > 0 && index < getChildCount()) {
            int top = getChildAt(index).getTop();
            int height = headerView.getMeasuredHeight();
            if (top < height) {
                headerOffset = top - height;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
    }
}
