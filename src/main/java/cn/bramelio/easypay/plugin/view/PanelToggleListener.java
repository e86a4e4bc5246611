/*
 * The same reveal as ExpandClickListener, for BankCardPayView. On tap, expandLayout animates from
 * 0 to its expand height, becomes visible and is marked expanded, and summaryLayout is set
 * INVISIBLE.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.View;

final class PanelToggleListener implements View.OnClickListener {
    final BankCardPayView page;

    PanelToggleListener(BankCardPayView bankCardPayView) {
        page = bankCardPayView;
    }

    @Override
    public final void onClick(View view) {
        page.expandLayout.animateHeight(0, page.expandLayout.getExpandHeight());
        page.expandLayout.setVisibility(View.VISIBLE);
        page.expandLayout.markExpanded();
        page.summaryLayout.setVisibility(View.INVISIBLE);
    }
}
