package com.stone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

/**
 * 可展开收起的面板。带 android:tag="handle" 的直接子View是把手，点击把手展开或收起，
 * 其余子View是内容，收起时隐藏。初始为收起。
 */
public class Panel extends LinearLayout {
    private static final String HANDLE_TAG = "handle";
    private static final long ANIMATION_MILLIS = 200;
    private boolean open;
    private OnPanelListener panelListener;

    public Panel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (HANDLE_TAG.equals(child.getTag())) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOpen(!open, true);
                    }
                });
            }
        }
        applyContentVisibility(false);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * @param open    true展开，false收起
     * @param animate 是否带渐变动画
     */
    public void setOpen(boolean open, boolean animate) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        applyContentVisibility(animate);
        if (panelListener != null) {
            if (open) {
                panelListener.onPanelOpened(this);
            } else {
                panelListener.onPanelClosed(this);
            }
        }
    }

    private void applyContentVisibility(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (HANDLE_TAG.equals(child.getTag())) {
                continue;
            }
            child.setVisibility(open ? VISIBLE : GONE);
            if (animate && open) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_MILLIS);
                child.startAnimation(fadeIn);
            }
        }
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.panelListener = listener;
    }

    public interface OnPanelListener {
        void onPanelOpened(Panel panel);

        void onPanelClosed(Panel panel);
    }
}
