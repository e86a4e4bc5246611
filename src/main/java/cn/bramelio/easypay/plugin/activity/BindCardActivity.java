/*
 * Card-binding screen: it builds a BankCardPage, wires the supported-bank link, the next button
 * and the back icon, and passes network results to a listener chosen by function code. The
 * IS_FROM_PAY_AGAIN extra read in readIntent decides whether back closes the screen at once or
 * asks for cancel confirmation first.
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
import cn.bramelio.easypay.plugin.view.BankCardPage;

public class BindCardActivity extends BaseActivity {

    private BankCardPage pageView;

    TextView nextText;

    EditText cardNumberInput;

    private ImageView backIcon;

    private Button submitButton;

    boolean bindOnly = false;

    boolean fromPayAgain = false;

    @Override
    public final void readIntent() {

        Intent intent = getIntent();
        fromPayAgain = intent.getBooleanExtra("IS_FROM_PAY_AGAIN", false);
    }

    @Override
    public final void onResult(NetworkResponse response) {
        // The progress dialog is dismissed for every result, including codes that are then
        // ignored.
        super.dismissProgress();

        ResultListener listener = null;
        switch (response.funcCode) {
            case CHECK_CARD_BIN:
                listener = new BindCardTaskListener(this, (byte) 0);
                break;
            case SUPPORT_BANK:
                // A bank list result re-enables the link before its listener runs; unknown codes
                // return without dispatching.
                nextText.setEnabled(true);
                listener = new BankListTaskListener(this, (byte) 0);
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
        pageView = new BankCardPage(this, this);
        // bindOnly keeps its initial value unless set elsewhere; it is applied here before
        // buildLayout runs.
        pageView.setExpanded(this.bindOnly);
        setContentView(pageView.buildLayout());
        // An empty order list has already closed the flow and built no body.
        if (isFinishing()) return;

        // 绑定页面的点击事件
        nextText = (TextView) findViewById(ViewIds.supportBankLink);// 选择银行
        nextText.setOnClickListener(new BindCardBankListClickListener(this));

        submitButton = (Button) findViewById(ViewIds.nextButton);
        submitButton.setOnClickListener(new CardBinCheckClickListener(this));

        // 结算台图标左键
        backIcon = (ImageView) findViewById(ViewIds.backButtonId);
        backIcon.setOnClickListener(new SwitchStepClickListener(this));

        cardNumberInput = (EditText) findViewById(ViewIds.cardNumberInput);
    }

    @Override
    public void onBackPressed() {
        if (fromPayAgain) {
            closeCurrent();
        } else {
            // 二次确认
            showCancelDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // pageView is created in initViews, and the keyboard is hidden only when the page has one.
        if (this.pageView.getKeyboard() != null)
            this.pageView.getKeyboard().hideKeyboard();
        super.onDestroy();
    }

}
