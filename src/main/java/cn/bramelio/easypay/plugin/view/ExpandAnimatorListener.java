package cn.bramelio.easypay.plugin.view;

import android.animation.Animator;
import android.view.View;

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
        // This runs only when a collapse finishes. The layout hides itself
        // while contentView is made visible, ready for the next expand.
        if(layout.collapsed) {
            layout.setVisibility(View.INVISIBLE);
            layout.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
