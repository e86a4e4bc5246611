/*
 * A quantity stepper: an inflated layout with a text field between decrease and increase buttons.
 * The count starts at 1 and is limited to goodsStorage, which defaults to 99999. Button clicks,
 * setAmount and typed text all update amount and call the registered OnAmountChangeListener.
 * Setting the field's text also runs afterTextChanged, which parses the text again and may notify
 * the listener as well.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melvarel.zycp.R;

public class AmountView extends LinearLayout implements TextWatcher,
		View.OnClickListener {

	public interface OnAmountChangeListener {
		public void onAmountChanged(View view, int amount);
	}

	private Button decreaseButton, increaseButton;
	private EditText amountText;
	private int amount;
	private int goodsStorage; // 商品库存
	private OnAmountChangeListener amountChangeListener;

	public AmountView(Context context) {
		this(context, null);
	}

	public AmountView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AmountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		amount = 1;
		goodsStorage = 99999;
		// The layout has to provide etAmount, btnDecrease and btnIncrease; the findViewById calls
		// below depend on them.
		LayoutInflater.from(context).inflate(R.layout.view_amount, this);
		amountText = (EditText) findViewById(R.id.etAmount);
		decreaseButton = (Button) findViewById(R.id.btnDecrease);
		increaseButton = (Button) findViewById(R.id.btnIncrease);
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		amountText.addTextChangedListener(this);
	}

	public void setOnAmountChangeListener(OnAmountChangeListener listener) {
		this.amountChangeListener = listener;
	}

	public void setGoods_storage(int goodsStorage) {
		this.goodsStorage = goodsStorage;
	}

	public void setAmount(int amount) {
		this.amount = amount;
		// setText runs afterTextChanged first, which parses this value back into amount and may
		// notify the listener before the notification below.
		amountText.setText(amount + "");
		if (amountChangeListener != null)
			amountChangeListener.onAmountChanged(this, this.amount);
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnDecrease:
			// Decreasing stops at 1, and increasing stops at goodsStorage.
			if (amount > 1) {
				amount--;
				amountText.setText(amount + "");
			}
			break;

		case R.id.btnIncrease:
			if (amount < goodsStorage) {
				amount++;
				amountText.setText(amount + "");
			}
			break;
		}
		// Removes focus from the text field after a click, whichever button was pressed.
		amountText.clearFocus();
		if (amountChangeListener != null)
			amountChangeListener.onAmountChanged(this, this.amount);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text leaves amount at its last value and sends no notification.
		if (!s.toString().isEmpty()) {
			amount = Integer.valueOf(s.toString());
			// A value above stock is replaced by goodsStorage. That setText runs this method again
			// with the capped value, and that second run sends the notification.
			if (amount > goodsStorage) {
				amountText.setText(goodsStorage + "");
				return;
			} else {
				if (amountChangeListener != null)
					amountChangeListener.onAmountChanged(this, this.amount);
			}
		}
	}

}
