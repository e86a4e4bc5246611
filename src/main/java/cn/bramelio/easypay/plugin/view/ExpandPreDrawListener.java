/*
 * Just before a draw, records the content height of an ExpanableLinearLayout and then collapses
 * the content to height 0, so the panel starts closed but keeps a height to open to. The measured
 * flag limits this to one pass; afterwards it only returns true so each draw goes ahead.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ExpanableLinearLayout layout;

    ExpandPreDrawListener(ExpanableLinearLayout expanableLinearLayout) {
        layout = expanableLinearLayout;
    }

    @Override
    public final boolean onPreDraw() {
        if (!this.layout.measured) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.layout.contentLayout
                    .getLayoutParams();
            // The height is reset to WRAP_CONTENT before the measured height is read, and forced
            // to 0 only after it is stored.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            this.layout.contentLayout.setLayoutParams(layoutParams);
            this.layout.expandHeight = this.layout.contentLayout.getMeasuredHeight();
            ExpanableLinearLayout.markMeasured(this.layout);
            layoutParams.height = 0;
            this.layout.contentLayout.setLayoutParams(layoutParams);
        }
        return true;
    }
}
