package com.stone.android.view.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.stone.android.R;
import com.stone.android.binding.RefreshHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的头部：随手指拉开，超过自身高度后松手进入刷新，刷新完成后收回
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_REFRESHING = 3;
    private static final long SCROLL_MILLIS = 300;
    private static final long DONE_HIDE_DELAY = 500;

    private final RefreshHeaderBinding binding;
    private final View container;
    private final int fullHeight;
    private int state = STATE_NORMAL;
    private String normalText = "下拉刷新";
    private String releaseText = "释放立即刷新";
    private String refreshingText = "正在刷新...";
    private String doneText = "刷新完成";
    private String timeLabel = "上次更新：";
    private OnDownStateChangedListener downStateListener;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = RefreshHeaderBinding.bind(LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false), null);
        container = binding.getRoot();
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        fullHeight = container.getMeasuredHeight();
        applyState();
    }

    /**
     * 头部是否挂在列表顶端
     */
    public boolean isOnTop() {
        return getParent() != null && getTop() >= 0;
    }

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    /**
     * 手指移动delta像素，拉过整个头部高度时变为"释放刷新"
     */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state < STATE_REFRESHING) {
                setState(getVisibleHeight() > fullHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * 松手：拉够高度则进入刷新并返回true，否则收回
     */
    public boolean releaseAction() {
        if (getVisibleHeight() > fullHeight && state < STATE_REFRESHING) {
            // setState scrolls the header to its full height
            setState(STATE_REFRESHING);
            return true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? fullHeight : 0);
        return false;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        applyState();
        if (state == STATE_REFRESHING) {
            smoothScrollTo(fullHeight);
        }
        if (downStateListener != null) {
            downStateListener.onDownStateChanged(this, state);
        }
    }

    private void applyState() {
        binding.arrowImage.setVisibility(state < STATE_DONE ? VISIBLE : GONE);
        binding.arrowImage.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        binding.progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                binding.refreshStatusText.setText(releaseText);
                break;
            case STATE_REFRESHING:
                binding.refreshStatusText.setText(refreshingText);
                break;
            case STATE_DONE:
                binding.refreshStatusText.setText(doneText);
                binding.lastRefreshTimeText.setText(timeLabel + new SimpleDateFormat("HH:mm").format(new Date()));
                break;
            default:
                binding.refreshStatusText.setText(normalText);
                break;
        }
    }

    /**
     * 刷新结束：显示完成，稍后收回
     */
    public void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
            }
        }, DONE_HIDE_DELAY);
    }

    private void smoothScrollTo(final int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(SCROLL_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destHeight == 0 && state == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
            }
        });
        animator.start();
    }

    /**
     * 设置各状态的文字：下拉时、上次更新前缀、完成时、可释放时
     */
    public void setHeaderTexts(String statusString, String dateString, String endString, String actionString) {
        normalText = statusString;
        timeLabel = dateString;
        doneText = endString;
        releaseText = actionString;
        applyState();
    }

    public void setArrowImageView(int resId) {
        binding.arrowImage.setImageResource(resId);
    }

    public void setOnDownStateChangedListener(OnDownStateChangedListener listener) {
        this.downStateListener = listener;
    }

    public interface OnDownStateChangedListener {
        void onDownStateChanged(ArrowRefreshHeader header, int state);
    }
}
