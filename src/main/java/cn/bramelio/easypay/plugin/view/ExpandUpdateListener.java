/*
 * Applies each integer produced by a ValueAnimator as the height of layout.contentLayout, so that
 * view grows or shrinks frame by frame as the animation runs.
 */
package cn.bramelio.easypay.plugin.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ExpanableLinearLayout layout;

	ExpandUpdateListener(ExpanableLinearLayout expanableLinearLayout) {
		layout = expanableLinearLayout;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		int i = (Integer) animator.getAnimatedValue();
		ViewGroup.LayoutParams layoutparams = layout.contentLayout
				.getLayoutParams();
		layoutparams.height = i;
		layout.contentLayout.setLayoutParams(layoutparams);
	}
}
