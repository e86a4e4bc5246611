/*
 * Confirms how many more shares to add to an existing order's guarantee. The factory copies the
 * three amount strings from the details model. onCreateView builds the layout and calls
 * showSummaryAndFocus, which shows the count still available and its share of the total, then
 * raises the keyboard. The OK button runs submit, which debounces, parses and bounds the typed
 * count, then hands it to submitRequest along with the order's lottery type and order code. The
 * host activity must be a BaseActivity, because its loading view is shown before the request and
 * hidden in onFinish.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.vote.HomeDataLoader;

public class ChaseBuyConfirmDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private TextView infoText;
    private String mayBuyMoney, guaranteeMoney, allMoney;
    private KingUserBetRecordDetailsMode details;
    private EditText amountInput;
    private long lastClickTime;

    /**
     * Fields are set directly rather than through arguments, so the amounts come straight from
     * details. All three strings must parse as numbers, or Double.valueOf throws
     * NumberFormatException in showSummaryAndFocus and submit.
     */
    public static ChaseBuyConfirmDialog newInstance(Context context, KingUserBetRecordDetailsMode details) {
        ChaseBuyConfirmDialog frag = new ChaseBuyConfirmDialog();
        frag.context = context;
        frag.details = details;
        frag.mayBuyMoney = details.mayBuyMoney;
        frag.guaranteeMoney = details.guaranteeMoney;
        frag.allMoney = details.allMoney;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.king_zhuijia_hemai_queren_dialog_layout, null);
        infoText = (TextView) view.findViewById(R.id.tv_content_zhuijia);
        amountInput = (EditText) view.findViewById(R.id.et_content_zhuijia_fenshu);
        Button cancel = (Button) view.findViewById(R.id.btn_faxq_help_cancel);
        Button ok = (Button) view.findViewById(R.id.btn_faxq_help_ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        showSummaryAndFocus();
        return view;
    }

    private void showSummaryAndFocus() {
        // The available count is what may be bought minus what is already guaranteed. For example,
        // mayBuyMoney "50", guaranteeMoney "20" and allMoney "200" give 30 and (int)(30 / 200 *
        // 100) = 15, so the text reads 30份，占15%. Both casts truncate rather than round.
        double canBuyMoney = Double.valueOf(mayBuyMoney) - Double.valueOf(guaranteeMoney);
        String summary = (int) canBuyMoney + "份，占" + (int) (canBuyMoney / Double.valueOf(allMoney) * 100) + "%";
        infoText.setText(summary);
        // The keyboard request is posted 150 ms later on the current thread's looper instead of
        // running inline. It therefore runs after onCreateView has returned and the view has been
        // placed in the dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) amountInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(amountInput, 0);
            }
        }, 150);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_faxq_help_cancel:
                dismiss();
                break;
            case R.id.btn_faxq_help_ok:
                submit();
                break;
        }
    }

    /**
     * Empty or non-numeric input is rejected with a toast. A count equal to the maximum is
     * accepted, and the trimmed text is sent unchanged.
     */
    private void submit() {
        if (!isDoubleClick()) {
            String note = amountInput.getText().toString().trim();
            // The limit is recomputed exactly as in the summary, so the bound checked here matches
            // the count the user was shown.
            double canBuyMoney = Double.valueOf(mayBuyMoney) - Double.valueOf(guaranteeMoney);
            double amount;
            try {
                amount = Double.valueOf(note);
            } catch (NumberFormatException e) {
                ToastUtil.showToast("请输入正确的份数");
                return;
            }
            if (amount > canBuyMoney) {
                ToastUtil.showToast("输入份数不能大于可追保底份额");
            } else {
                submitRequest(note);
            }
        }
    }

    private void submitRequest(String note) {
        // The dialog closes only when the response code is "3001", after user info is reloaded.
        // Any other code just shows the message and leaves the dialog open for another try.
        final BaseActivity activity = (BaseActivity) getActivity();
        ResultCallback callBack = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    HomeDataLoader.loadUserInfo();
                    dismiss();
                    ToastUtil.showLongToast(model.msg);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                activity.dismissLoadingView();
            }
        };
        activity.showLoadingView();
        RequestApi.fetchAppendGuaranteeList(details.lotType, details.orderCode, note, callBack);
    }

    /**
     * A click within 1000 ms of the last accepted one counts as a repeat. Rejected clicks don't
     * update lastClickTime, so the window is measured from the accepted click. The first click
     * passes because lastClickTime starts at 0.
     */
    private boolean isDoubleClick() {

        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
