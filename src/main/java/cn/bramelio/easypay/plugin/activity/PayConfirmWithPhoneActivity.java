package cn.bramelio.easypay.plugin.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.event.handler.ResultListener;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.Views;

/**
 * Pay-again confirmation for a bound card whose bank needs the phone number: the user types the
 * bank's phone number, asks for the SMS code and confirms.
 */
public class PayConfirmWithPhoneActivity extends BaseActivity {

    TextView resendView;
    TextView submitButton;
    EditText cardNumberInput;
    EditText codeInput;
    String mobileNumber;
    String tradeNo;
    String orderToken;
    boolean phoneValid = false;
    boolean codeValid = false;
    Timer countdownTimer = null;
    int countdownSeconds = 60;
    public PayConfirmWithPhoneCountdownHandler resultHandler = new PayConfirmWithPhoneCountdownHandler(this);

    @Override
    public final void readIntent() {

    }

    @Override
    public final void onResult(NetworkResponse response) {
        dismissProgress();
        ResultListener listener;
        switch (response.funcCode) {
            case GET_SMS_VOUCHER2:
                listener = new PayConfirmWithPhoneSmsCallback(this, (byte) 0);
                break;
            case PAY_AGAIN:
                listener = new PayConfirmWithPhoneResultCallback(this, (byte) 0);
                break;
            default:
                return;
        }
        listener.dispatch(response);
    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        getWindow().getDecorView().setBackgroundColor(ColorPalette.colorNavy);
        getWindow().getDecorView().getBackground().setAlpha(130);
        ResponseData2 bindListData = PayOrder.getInstance().getBankInfo();
        // The card is the one PayAgainActivity stored as the retry count; its token identifies it.
        if (bindListData != null && bindListData.items != null) {
            mobileNumber = ((PayParams) bindListData.items.get(PayOrder.getInstance().getRetryCount())).getToken();
        }
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(Dimens.space15, Dimens.space15, Dimens.space15, 0);
        rootLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        panelParams.setMargins(Dimens.space10, 0, Dimens.space10, 0);
        panel.setLayoutParams(panelParams);
        GradientDrawable panelGd = Drawables.createRoundRect(2, Color.WHITE, Color.WHITE, 6);
        Views.setBackgroundCompat(panel, panelGd);

        TextView headerView = new TextView(this);
        headerView.setPadding(Dimens.space23, Dimens.space15, 0, 0);
        headerView.setText("付款确认");
        headerView.setTextColor(ColorPalette.colorNavy);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        TextView messageView = new TextView(this);
        messageView.setPadding(Dimens.space23, Dimens.space20, Dimens.space23, Dimens.space5);
        messageView.setText("本次支付需要短信确认，请输入银行预留手机号并获取验证码");
        messageView.setTextColor(ColorPalette.colorNavy);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        cardNumberInput = createInput("银行预留手机号", 11, ViewIds.phoneInput);
        LinearLayout phoneRow = new LinearLayout(this);
        phoneRow.setPadding(Dimens.space23, Dimens.space10, Dimens.space23, 0);
        phoneRow.addView(cardNumberInput);

        RelativeLayout codeRow = new RelativeLayout(this);
        codeRow.setPadding(Dimens.space23, Dimens.space10, Dimens.space23, Dimens.space10);
        codeInput = createInput("验证码", 6, ViewIds.verifyCodeInput);
        resendView = new TextView(this);
        RelativeLayout.LayoutParams resendParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        resendParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        resendParams.addRule(RelativeLayout.CENTER_VERTICAL);
        resendView.setLayoutParams(resendParams);
        resendView.setPadding(0, 0, Dimens.space15, 0);
        resendView.setText("获取验证码");
        resendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        resendView.setTextColor(ColorPalette.colorGrayMid);
        // Enabled by the watcher once a valid phone number is typed.
        resendView.setEnabled(false);
        resendView.setOnClickListener(new PayConfirmWithPhoneSendSmsListener(this));
        codeRow.addView(codeInput);
        codeRow.addView(resendView);

        RelativeLayout buttonLayout = new RelativeLayout(this);
        buttonLayout.setPadding(0, 0, Dimens.space23, Dimens.space10);
        submitButton = new TextView(this);
        submitButton.setText("确认");
        submitButton.setId(ViewIds.dialogConfirm);
        submitButton.setTextColor(ColorPalette.colorGrayMid);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        submitButton.setPadding(0, Dimens.space10, Dimens.space10, Dimens.space10);
        // Enabled by the watcher once both the phone and the code are valid.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new PayConfirmWithPhoneSubmitListener(this));
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView cancelButton = new TextView(this);
        cancelButton.setText("取消");
        cancelButton.setTextColor(ColorPalette.colorGrayNeutralAlt);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelButton.setPadding(Dimens.space10, Dimens.space10, Dimens.space10, Dimens.space10);
        cancelButton.setOnClickListener(new PayConfirmWithPhoneBackListener(this));
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.LEFT_OF, submitButton.getId());
        cancelParams.setMargins(0, 0, Dimens.space20, 0);
        buttonLayout.addView(cancelButton, cancelParams);
        buttonLayout.addView(submitButton, submitParams);

        panel.addView(headerView);
        panel.addView(messageView);
        panel.addView(phoneRow);
        panel.addView(codeRow);
        panel.addView(buttonLayout);
        rootLayout.addView(panel);
        super.setContentView(rootLayout);
    }

    private EditText createInput(String hint, int maxLength, int id) {
        EditText input = new EditText(this);
        input.setId(id);
        input.setHint(hint);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        GradientDrawable gd = Drawables.createRoundRect(2, Color.BLACK, Color.WHITE, 6);
        Views.setBackgroundCompat(input, gd);
        input.addTextChangedListener(new PayConfirmWithPhoneTextWatcher(this, input));
        return input;
    }

    @Override
    public void finish() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownSeconds = 60;
        resendView.setText(countdownSeconds + "秒");
        resendView.setEnabled(false);
        countdownTimer.schedule(new PayConfirmWithPhoneCountdownTask(this), 0, 1000);
    }
}
