/*
 * Confirmation dialog that shows one amount string twice, each time with a unit appended, and
 * hands that string to an OnConfirmListener when OK is tapped. newInstance keeps the amount both
 * in a field and in the arguments, and onCreateView reads it back from the arguments when the
 * field is empty. onClick looks up the listener, from the field or else from the target fragment,
 * before calling it, and both buttons dismiss.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class HemaiConfirmDialog extends DialogFragment implements View.OnClickListener {

  public interface OnConfirmListener {
    /**
     * Receives the same amountText string that the dialog displays.
     */
    void onConfirm(String amount);
  }


  private static final String ARG_AMOUNT_TEXT = "amount_text";

  private Context context;
  private String amountText;

  private TextView tvSumMoney;
  private TextView tvSumRengou;

  private OnConfirmListener listener;

  /**
   * listener is held only in memory; a fragment listener is also kept as the target fragment,
   * which is used after recreation.
   */
  public static HemaiConfirmDialog newInstance(Context context, String amountText, OnConfirmListener listener) {
    HemaiConfirmDialog dialog = new HemaiConfirmDialog();
    dialog.context = context;
    dialog.amountText = amountText;
    dialog.listener = listener;
    if (listener instanceof Fragment) {
      dialog.setTargetFragment((Fragment) listener, 0);
    }
    Bundle args = new Bundle();
    args.putString(ARG_AMOUNT_TEXT, amountText);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // After the system recreates the dialog the field is null, but the arguments still hold the
    // amount.
    if (amountText == null && getArguments() != null) {
      amountText = getArguments().getString(ARG_AMOUNT_TEXT);
    }
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
        .TRANSPARENT));
    View view = inflater.inflate(R.layout.king_canyu_hemai_queren_dialog_layout, null);
    tvSumMoney = (TextView) view.findViewById(R.id.tv_content_sum_money);
    tvSumRengou = (TextView) view.findViewById(R.id.tv_content_sum_rengou);
    Button btnCancal = (Button) view.findViewById(R.id.btn_faxq_help_cancel);
    Button btnOk = (Button) view.findViewById(R.id.btn_faxq_help_ok);
    tvSumMoney.setText(amountText + "\u5143");
    tvSumRengou.setText(amountText + "\u4efd");
    btnCancal.setOnClickListener(this);
    btnOk.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // 取消参与合买
      case R.id.btn_faxq_help_cancel:
        dismiss();
        break;
      // 确定参与合买
      case R.id.btn_faxq_help_ok:
        // The target fragment is used only when it implements OnConfirmListener. With no listener
        // at all, OK just dismisses.
        if (listener == null && getTargetFragment() instanceof OnConfirmListener) {
          listener = (OnConfirmListener) getTargetFragment();
        }
        if (listener != null) {
          listener.onConfirm(amountText);
        }
        dismiss();
        break;
    }
  }
}
