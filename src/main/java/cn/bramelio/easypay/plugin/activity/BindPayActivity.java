/*
 * Bind-and-pay form: readIntent takes the card number from the BANKCARDNO extra, and initViews
 * builds a BankCardPayView whose order header is hidden when BIND_ONLY is true, then wires back,
 * send-code, agreement, pay and checkbox taps. onResult hands SMS and bind-pay results to matching
 * listeners and ignores other codes. startCountdown runs a Timer that ticks down from 60 seconds
 * with the send-code button disabled, and finish cancels that timer. Back closes the screen only
 * when flagInvalidInputs returns false.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultListener;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.BankCardPayView;

import java.util.Timer;

public class BindPayActivity extends BaseActivity {

    private BankCardPayView pageView;

    // 发送验证码按钮
    TextView sendCodeText;

    private TextView agreementText;

    // 获取到的卡信息
    String bankCardNo, cardHolder, cvn, expiryDate;

    EditText smsCodeInput, phoneInput, cvnInput, expiryInput;

    // 下一步按钮
    private Button submitButton;

    // 返回按钮
    private ImageView backIcon;

    // 问号
    ImageView helpIcon;

    // 是否为绑卡操作
    private boolean bindOnly = false;

    boolean canResend = true;

    // 发送验证码按钮计时器
    Timer countdownTimer = null;

    public CountdownHandler timeHandler = new CountdownHandler(this);

    /**
     * Seconds left on the send-code countdown; startCountdown resets it to 60.
     */
    int countdownSeconds = 60;

    @Override
    public final void readIntent() {
        Intent intent = getIntent();
        this.bankCardNo = intent.getStringExtra("BANKCARDNO");
    }

    @Override
    public final void onResult(NetworkResponse response) {
        super.dismissProgress();

        ResultListener listener = null;
        switch (response.funcCode) {
            case GET_SMS_VOUCHER:
                listener = new SendSmsTaskListener(this, (byte) 0);
                break;
            case BIND_AND_PAY:
                listener = new BindPayTaskListener(this, (byte) 0);
                break;
            default:
                String message = "未知FUNCODE" + response.toString();
                return;
        }
        listener.dispatch(response);
    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        // getExtras must not be null here; a missing BIND_ONLY key reads as false.
        bindOnly = getIntent().getExtras().getBoolean("BIND_ONLY");
        pageView = new BankCardPayView(this, this);
        pageView.buildLayout();
        // The header is hidden on the already built view, and pageView.layout is then set as
        // content.
        pageView.setOrderHeaderHidden(bindOnly);
        setContentView(pageView.layout);
        // An empty order list has already closed the flow and built no body.
        if (isFinishing()) return;

        // 返回按钮
        backIcon = (ImageView) findViewById(ViewIds.backButtonId);
        backIcon.setOnClickListener(new StepClickListener(this));

        // 获取验证码按钮
        sendCodeText = (TextView) findViewById(ViewIds.getCodeButton);
        sendCodeText.setOnClickListener(new SendSmsClickListener(this));

        phoneInput = (EditText) findViewById(ViewIds.holderNameInput);
        smsCodeInput = (EditText) findViewById(ViewIds.idNumberInput);
        expiryInput = (EditText) findViewById(ViewIds.verifyCodeInput);
        cvnInput = (EditText) findViewById(ViewIds.phoneInput);

        agreementText = (TextView) findViewById(ViewIds.agreementText);
        agreementText.setOnClickListener(new OpenH5ClickListener(this));

        submitButton = (Button) findViewById(ViewIds.payButton);
        submitButton.setOnClickListener(new BindAndPayClickListener(this));

        helpIcon = (ImageView) findViewById(ViewIds.agreementCheck);
        helpIcon.setOnClickListener(new AgreementToggleClickListener(this));
    }

    public final void startCountdown() {
        // Cancelling any earlier timer keeps two countdowns from ticking at once when a code is
        // requested again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownSeconds = 60;
        sendCodeText.setText(countdownSeconds + "秒");
        // The button shows 60秒 at once and is disabled as the countdown starts.
        sendCodeText.setEnabled(false);
        final CountdownTask countdown = new CountdownTask(this);
        // Delay 0 and period 1000 ms: the task runs immediately and then once a second on the
        // Timer's own background thread.
        countdownTimer.schedule(countdown, 0, 1000);
    }

    @Override
    public void finish() {
        // Stops the Timer thread so no tick runs once the screen is closing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (!pageView.flagInvalidInputs()) {
            closeCurrent();
        }
    }

}
