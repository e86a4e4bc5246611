/*
 * Handles taps on the payment page's amount summary by growing the detail list from zero to its
 * full height, showing it, marking it expanded and hiding the summary.
 */
package cn.bramelio.easypay.plugin.view;

import android.view.View;

/**
 * 显示更多
 */
final class DetailToggleListener implements View.OnClickListener {

	final PaymentDetailView outer;

	DetailToggleListener(PaymentDetailView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		this.outer.detailLayout.animateHeight(0, this.outer.detailLayout.getExpandHeight());
		this.outer.detailLayout.setVisibility(View.VISIBLE);
		this.outer.detailLayout.markExpanded();
		this.outer.summaryLayout.setVisibility(View.INVISIBLE);
	}
}
