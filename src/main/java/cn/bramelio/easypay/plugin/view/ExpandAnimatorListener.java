package cn.bramelio.easypay.plugin.view;

import android.animation.Animator;

final class ExpandAnimatorListener implements android.animation.Animator.AnimatorListener {
    final ExpanableLinearLayout layout;

    ExpandAnimatorListener(ExpanableLinearLayout expanableLinearLayout) {
        layout = expanableLinearLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // This runs only when a collapse finishes. The layout hides itself (4 is View.INVISIBLE)
        // while contentView is made visible (0), ready for the next expand.
        if(layout.collapsed) {
            layout.setVisibility(4);
            layout.contentView.setVisibility(0);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
