package com.melvarel.zycp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 四列网格：子View按加入顺序排列，点击回调 OnItemClickListener，长按后拖动可调换位置（子View顺序随之改变）
 */
public class DraggableGridView extends ViewGroup implements View.OnLongClickListener {

    private static final int COLUMNS = 4;

    private OnRearrangeListener rearrangeListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private int dragged = -1;
    private float downX, downY;
    private int rowHeight;

    public DraggableGridView(Context context) {
        this(context, null);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        this.rearrangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        final int index = getChildCount() - 1;
        child.setOnLongClickListener(this);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, indexOfChild(v), indexOfChild(v));
                }
            }
        });
    }

    private int cellWidth() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows * rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * cell;
            int top = getPaddingTop() + (i / COLUMNS) * rowHeight;
            child.layout(left, top, left + cell, top + child.getMeasuredHeight());
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // the dragged child is drawn last, above the others
        if (dragged < 0 || dragged >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return dragged;
        }
        return i >= dragged ? i + 1 : i;
    }

    @Override
    public boolean onLongClick(View v) {
        dragged = indexOfChild(v);
        v.setAlpha(0.7f);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (dragged >= 0 && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            onTouchEvent(event);
            return true;
        }
        return dragged >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragged < 0) {
            return false;
        }
        View child = getChildAt(dragged);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationX(event.getX() - downX);
                child.setTranslationY(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                child.setTranslationX(0);
                child.setTranslationY(0);
                child.setAlpha(1f);
                int target = indexAt(event.getX(), event.getY());
                int from = dragged;
                dragged = -1;
                if (target >= 0 && target != from) {
                    removeViewAt(from);
                    super.addView(child, target);
                    if (rearrangeListener != null) {
                        rearrangeListener.onRearrange(from, target);
                    }
                }
                requestLayout();
                break;
        }
        return true;
    }

    private int indexAt(float x, float y) {
        if (getChildCount() == 0) {
            return -1;
        }
        int cell = cellWidth();
        if (cell <= 0 || rowHeight <= 0) {
            return -1;
        }
        int col = Math.min(COLUMNS - 1, Math.max(0, (int) (x - getPaddingLeft()) / cell));
        int row = Math.max(0, (int) (y - getPaddingTop()) / rowHeight);
        return Math.min(getChildCount() - 1, row * COLUMNS + col);
    }
}
