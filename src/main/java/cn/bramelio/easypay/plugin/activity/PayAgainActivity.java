/*
 * Shows the repeat-payment detail screen built by PaymentDetailView and wires its confirm, back,
 * change-bank, card-row, agreement-text and agreement-check views to listeners. A result with
 * RESULT_OK and request code 1 carries the chosen card position. That position is stored here and
 * as PayOrder's retry count, and then the whole screen is rebuilt. A back press opens the cancel
 * dialog instead of leaving.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.PaymentDetailView;

public class PayAgainActivity extends BaseActivity{
	private int selectedPosition = 0;
	private PaymentDetailView payAgainView;
	private ImageView backButton;
	private RelativeLayout cardRow;
	private Button confirmButton;
	private TextView changeBankView;
	private TextView agreementView;

	@Override
	public final void readIntent() {

	}

	@Override
	public final void initViews() {
		SdkConfig.setContext(this);
		payAgainView = new PaymentDetailView(this, this);
		// selectedPosition starts at 0 and is updated in onActivityResult, so each rebuild marks
		// the last chosen card.
		payAgainView.setSelectedIndex(selectedPosition);
		super.setContentView(payAgainView.buildLayout());
		// An empty order list has already closed the flow and built no body.
		if (isFinishing()) return;

		confirmButton = (Button) this.findViewById(ViewIds.detailPayButton);
		confirmButton.setOnClickListener(new PayAgainConfirmListener(this));

		backButton = (ImageView) this.findViewById(ViewIds.backButtonId);
		backButton.setOnClickListener(new PayAgainRetryListener(this));

		changeBankView = (TextView) this.findViewById(ViewIds.changeBankText);
		changeBankView.setOnClickListener(new BankChangeClickListener(this));

		cardRow = (RelativeLayout) this.findViewById(ViewIds.selectedCardRow);
		cardRow.setOnClickListener(new BankChangeClickListener(this));

		agreementView = (TextView) this.findViewById(ViewIds.detailAgreementText);
		agreementView.setOnClickListener(new PayAgainH5ClickListener(this));
		agreementCheck = (ImageView) this.findViewById(ViewIds.detailAgreementCheck);
		agreementCheck.setOnClickListener(new PayAgainAgreementToggleClickListener(this));

	}

	boolean agreed = true;
	ImageView agreementCheck;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode){
			case RESULT_OK:
				if (requestCode == 1) {
					// The position arrives as a string extra. For "2", selectedPosition and the
					// retry count both become 2, and PayConfirmActivity later reads that retry
					// count as the card index. Integer.parseInt throws on text that is not a
					// number.
					selectedPosition = Integer.parseInt(data.getStringExtra("position"));
					PayOrder.getInstance().setRetryCount(selectedPosition);
					// initViews builds a fresh layout and fresh listeners, replacing the old
					// content.
					initViews();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		showCancelDialog();
	}
	
}
