/*
 * Handles a tap on BankCardPage's amount bar. The detail panel animates from height 0 to its
 * expand height, becomes visible and is marked expanded. The bar is set INVISIBLE, so it keeps its
 * place in the layout.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {

    final BankCardPage page;

    ExpandClickListener(BankCardPage bankCardPage) {
        page = bankCardPage;
    }

    @Override
    public final void onClick(View view) {
        this.page.detailPanel.animateHeight(0, page.detailPanel.getExpandHeight());
        this.page.detailPanel.setVisibility(View.VISIBLE);
        this.page.detailPanel.markExpanded();
        this.page.expandHeader.setVisibility(View.INVISIBLE);
    }
}
