package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.widget.Button;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.PayResultView;

/**
 * Shows the payment result: status code under "PAY_SUCCESS", amount or message under
 * "MSG_PAY_RESULT", and under "MSG_PAY_ISBIND" whether a failure ends the flow.
 */
public class PayResultActivity extends BaseActivity {

    String payStatus;
    String resultMessage;
    boolean canRetry;

    @Override
    public final void readIntent() {
        Intent intent = getIntent();
        payStatus = intent.getStringExtra("PAY_SUCCESS");
        resultMessage = intent.getStringExtra("MSG_PAY_RESULT");
        canRetry = intent.getBooleanExtra("MSG_PAY_ISBIND", false);
    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        PayResultView pageView = new PayResultView(this);
        pageView.setPayStatus(payStatus);
        pageView.setAmount(resultMessage);
        setContentView(pageView.buildLayout());
        Button actionButton = (Button) findViewById(ViewIds.actionButtonId);
        actionButton.setOnClickListener(new PayResultButtonListener(this));
    }
}
