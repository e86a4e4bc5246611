/*
 * Builds, entirely in code, a dialog-style SMS confirmation screen over a half-transparent
 * backdrop. It holds a title, a message naming the selected card's phone number, a six-digit
 * numeric code field, a resend label, and cancel and confirm buttons. The card is taken from
 * PayOrder's bank info at the index stored as the retry count, which PayAgainActivity sets from
 * the user's pick. initViews starts the 60-second countdown and at once sends a GET_SMS_VOUCHER2
 * request through the shared TaskExecutor with this activity as callback. onResult routes each
 * reply by function code to its callback class. The countdown Timer is replaced on each restart
 * and cancelled in finish.
 */
package cn.bramelio.easypay.plugin.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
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
import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.task.TaskExecutor;
import cn.bramelio.easypay.plugin.event.handler.ResultListener;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.Views;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

/**
 * 交易确认短信验证码输入界面
 */
public class PayConfirmActivity extends BaseActivity{

	/**
	 * 银行短信验证码动态刷新倒计时单元
	 */
	TextView resendView;
	/**
	 * 银行短信验证码输入框
	 */
	EditText codeInput;
	String tradeNo;
	String orderToken;
	/**
	 * Filled from the selected card's getToken() and passed as the second argument of the SMS
	 * request.
	 */
	String phoneForSms;
	Timer countdownTimer = null;
	/**
	 * 刷新倒计时秒数
	 * 
	 */
	int countdownSeconds = 60;
	public PayConfirmCountdownHandler resultHandler = new PayConfirmCountdownHandler(this);


	/**
	 * Filled from the selected card's getReturnUrl() and shown in the SMS message text.
	 */
	private String mobileNumber;

	@Override
	public final void readIntent() {
		
	}

	/**
	 * 运行TaskExecutor所需的创建任务与结果处理
	 * 
	 * @param nativeRsp
	 *            平台执行网络请求后得到的回调响应实例
	 */
	@Override
	public final void onResult(NetworkResponse nativeRsp) {
		// The progress shown before the SMS request is closed first, whatever the function code,
		// so an unknown code still clears it.
		dismissProgress();
		ResultListener nrv = null;
		// GET_SMS_VOUCHER2 answers the request sent from initViews, and PAY_AGAIN carries the
		// payment result. Each reply gets a new callback object that handles it. Any other code is
		// not dispatched after the progress closes.
		switch (nativeRsp.funcCode) {
		case GET_SMS_VOUCHER2:
			nrv = new PayConfirmSmsCallback(this, (byte) 0);
			nrv.dispatch(nativeRsp);
			break;
		case PAY_AGAIN:
			nrv = new PayConfirmResultCallback(this, (byte) 0);
			nrv.dispatch(nativeRsp);
			break;
		default:
			String unknownMsg = "未知FUNCODE" + nativeRsp.toString();
			break;
		}
	}
	
	@Override
	public final void initViews() {
		SdkConfig.setContext(this);
		getWindow().getDecorView().setBackgroundColor(ColorPalette.colorNavy);
		// setAlpha takes 0 to 255, so 130 makes the navy backdrop roughly half opaque.
		getWindow().getDecorView().getBackground().setAlpha(130);
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setPadding(Dimens.space15, Dimens.space15, Dimens.space15, 0);
		rootLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
		rootLayout.setLayoutParams(rootParams);
		ResponseData2 bindListData  = PayOrder.getInstance().getBankInfo();
		PayParams card;
		// If the bank info or its items are null, phoneForSms and mobileNumber stay null. The
		// message below then shows "null" and the request receives null.
		if (bindListData != null && bindListData.items != null) {
			card = (PayParams) bindListData.items.get(PayOrder.getInstance().getRetryCount());
			PayParams bankCard = card;
			phoneForSms = bankCard.getToken();
			mobileNumber = bankCard.getReturnUrl();
		} 
		String smsDesc = "本次支付需要短信确认，手机短信已发送至" + mobileNumber + "手机上，请输入验证码";

		LinearLayout messageAndInputLayout = new LinearLayout(this);
		LayoutParams messageAndInputLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		messageAndInputLayout.setOrientation(LinearLayout.VERTICAL);
		messageAndInputLayoutParams.setMargins(Dimens.space10, 0, Dimens.space10, 0);
		messageAndInputLayout.setLayoutParams(messageAndInputLayoutParams);
		GradientDrawable gd = Drawables.createRoundRect(2, Color.WHITE, Color.WHITE, 6);
		// The same white rounded shape is given for every argument of createStateList, so the
		// panel looks alike in each state it maps.
		Views.setBackgroundCompat(messageAndInputLayout, Drawables.createStateList(gd, Drawables.createRoundRect(2, Color.WHITE, Color.WHITE, 6), gd));

		TextView headerView = new TextView(this);
		headerView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		headerView.setPadding(Dimens.space23, Dimens.space15, 0, 0);
		headerView.setText("付款确认");
		headerView.setTextColor(ColorPalette.colorNavy);
		headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		TextView messageView = new TextView(this);
		messageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		messageView.setPadding(Dimens.space23, Dimens.space20, Dimens.space23, Dimens.space5);
		messageView.setText(smsDesc);
		messageView.setTextColor(ColorPalette.colorNavy);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		RelativeLayout inputLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams inputLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		inputLayout.setLayoutParams(inputLayoutParams);
		inputLayout.setPadding(Dimens.space23, Dimens.space20, Dimens.space23, Dimens.space20);

		RelativeLayout.LayoutParams codeInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		codeInput = new EditText(this);
		// LengthFilter(6) rejects input past six characters, and the number input type brings up a
		// numeric keyboard.
		codeInput.setFilters(new InputFilter[] { new LengthFilter(6) });
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setLayoutParams(codeInputParams);
		GradientDrawable codeInputGd = Drawables.createRoundRect(2, Color.BLACK, Color.WHITE, 6);
		Views.setBackgroundCompat(codeInput, Drawables.createStateList(codeInputGd, Drawables.createRoundRect(2, Color.BLACK, Color.WHITE, 6), codeInputGd));
		

		
		resendView = new TextView(this);
		RelativeLayout.LayoutParams resendViewParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// resendView is added after codeInput, so it draws over the right end of the full-width
		// field, vertically centered.
		resendViewParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		resendViewParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		resendView.setLayoutParams(resendViewParams2);
		resendView.setText("重新获取");
		resendView.setPadding(0, 0, Dimens.space15, 0);
		int mode = ColorPalette.colorRed;
		// A themeColor of 0 counts as unset and keeps red, so a fully transparent theme color can
		// never be applied here.
		if(SdkConfig.themeColor != 0){
			mode = SdkConfig.themeColor;
		}
		resendView.setTextColor(mode);
		resendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		resendView.setLayoutParams(resendViewParams2);
		resendView.setOnClickListener(new PayConfirmSendSmsListener(this));

		inputLayout.addView(codeInput);
		inputLayout.addView(resendView);
			
		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout buttonLayout = new RelativeLayout(this);
		buttonLayout.setLayoutParams(buttonLayoutParams);
		buttonLayout.setPadding(0, 0, Dimens.space23, Dimens.space10);
		
		RelativeLayout.LayoutParams confirmLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		confirmLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		TextView confirmButton = new TextView(this);
		confirmButton.setText("确认");
		// Both buttons get ids so the cancel button can be placed with LEFT_OF against the confirm
		// button's id. That id must be set before the rule is added.
		confirmButton.setId(ViewIds.dialogConfirm);
		confirmButton.setTextColor(ColorPalette.colorRed);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		confirmButton.setLayoutParams(confirmLayoutParams);
		confirmButton.setOnClickListener(new PayConfirmSubmitListener(this));
		confirmButton.setPadding(0, Dimens.space10, Dimens.space10, Dimens.space10);
		RelativeLayout.LayoutParams cancelButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		cancelButtonParams.addRule(RelativeLayout.LEFT_OF, confirmButton.getId());
		cancelButtonParams.setMargins(0, 0, Dimens.space20, 0);
		TextView cancelButton = new TextView(this);
		cancelButton.setText("取消");
		cancelButton.setId(ViewIds.dialogCancel);
		cancelButton.setTextColor(ColorPalette.colorGrayNeutralAlt);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		cancelButton.setLayoutParams(cancelButtonParams);
		cancelButton.setOnClickListener(new PayConfirmBackListener(this));
		cancelButton.setPadding(Dimens.space10, Dimens.space10, Dimens.space10, Dimens.space10);


		buttonLayout.addView(cancelButton);
		buttonLayout.addView(confirmButton);

		messageAndInputLayout.addView(headerView);
		messageAndInputLayout.addView(messageView);
		messageAndInputLayout.addView(inputLayout);
		messageAndInputLayout.addView(buttonLayout);

		rootLayout.addView(messageAndInputLayout);

		super.setContentView(rootLayout);
		// startCountdown writes to resendView, so it must run after the view is created above.
		startCountdown();
		PayRequestBuilder prb = PayRequestBuilder.getInstance();
		String req = prb.buildSmsVoucherRequest("", phoneForSms);
	
		showProgress("正在发送短信验证码");
		TaskExecutor te = TaskExecutor.getInstance();
		// TaskExecutor is a shared instance, so the callback is set just before execute to route
		// this reply into onResult.
		te.setCallback(this);
		te.execute(TaskType.NETWORK_TASK, FunctionCode.GET_SMS_VOUCHER2, req);
	}

	@Override
	public void finish() {
		// Cancelling stops the countdown task from firing once the screen is closing.
		// overridePendingTransition(0, 0) after super.finish turns off the close animation.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.finish();
		this.overridePendingTransition(0, 0);
	}

	/**
	 * 启动倒计时
	 * 
	 */
	public final void startCountdown() {
		// A cancelled java.util.Timer accepts no new tasks, so each restart cancels the old one
		// and creates a new one.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		countdownSeconds = 60;
		resendView.setText(countdownSeconds + "秒");
		resendView.setEnabled(false);
		PayConfirmCountdownTask countdownTask = new PayConfirmCountdownTask(this);
		// Delay 0 and period 1000 run the task at once and then every second, starting from the 60
		// seconds just set. The resend label stays disabled meanwhile.
		countdownTimer.schedule(countdownTask, 0, 1000);
	}
}
