package com.melvarel.zycp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 图片九宫格：按内容撑开高度，触摸到格子之外的空白处时交给监听处理
 */
public class GridViewResOnSpace extends GridView {

    private BlankTouchListener blankTouchListener;

    public GridViewResOnSpace(Context context) {
        super(context);
    }

    public GridViewResOnSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchBlankPositionListener(BlankTouchListener listener) {
        this.blankTouchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blankTouchListener != null && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            blankTouchListener.onTouchBlankPosition(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface BlankTouchListener {
        void onTouchBlankPosition(MotionEvent event);
    }
}
