/*
 * Slides a floating view down out of its CoordinatorLayout when content scrolls down and slides it
 * back when content scrolls up. It joins only vertical nested scrolls and measures the hiding
 * distance on the first such scroll. isAnimating keeps a new slide from starting while one is
 * running.
 */
package com.melvarel.zycp.forum.utils;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import com.stone.android.util.DebugLog;

public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<View> {
	private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
	private boolean isAnimating;
	private float hiddenTranslationY;

	public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View fab, View directTargetChild, View target, int nestedScrollAxes) {
		if( fab.getVisibility() == View.VISIBLE) {
			if (hiddenTranslationY == 0) {
				// This is the distance from the view's top to the layout's bottom, measured once
				// while the view is visible. For example, a layout height of 1000 and a view y of
				// 880 give 120.
				hiddenTranslationY = coordinatorLayout.getHeight() - fab.getY();
			}
		}

		return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, final View fab, View target, int dx, int dy,
			int[] consumed) {
		// A dy of zero or more hides a visible view, and a negative dy shows a hidden one.
		if (dy >= 0 && !isAnimating && fab.getVisibility() == View.VISIBLE) {
			DebugLog.logDebug("FloatingActionButton----VISIBLE----" + "dy" + dy + "--isAnimate---" + isAnimating);
			hide(fab);
		} else if (dy < 0 && !isAnimating && fab.getVisibility() != View.VISIBLE) {
			DebugLog.logDebug("FloatingActionButton----GONE----" + "dy" + dy + "--isAnimate---" + isAnimating);
			show(fab);
		}
	}

	private void hide(final View view) {
		ViewPropertyAnimator animator = view.animate().translationY(hiddenTranslationY);
		animator.setInterpolator(INTERPOLATOR).setDuration(200).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				isAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// INVISIBLE keeps the view in the layout and makes it not VISIBLE, so the next
				// upward scroll calls show.
				view.setVisibility(View.INVISIBLE);
				isAnimating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				// A cancelled hide slides the view back, and a cancelled show hides it again.
				show(view);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}

	private void show(final View view) {
		ViewPropertyAnimator animator = view.animate().translationY(0.0f);
		animator.setInterpolator(INTERPOLATOR).setDuration(200).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				view.setVisibility(View.VISIBLE);
				isAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isAnimating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				hide(view);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}
}
