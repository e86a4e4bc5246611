/*
 * Puts the given code into SmsContent's input view, moves the cursor to its end and shows a toast;
 * because it touches a view, it must run on the UI thread.
 */
package cn.alrovan.utils;

/**
 * @ClassName: SmsFillTask
 * @Description:在UI线程中填充验证码
 */
class SmsFillTask implements Runnable {

	private final String code;
	final SmsContent smsContent;

	SmsFillTask(SmsContent smsContent, String code) {
		this.smsContent = smsContent;
		this.code = code;
	}

	@Override
	public void run() {
		smsContent.inputView.setText(code);
		smsContent.inputView.setSelection(smsContent.inputView.getText()
				.toString().length());
		AppUtils.showToast(smsContent.context, "已帮您读取验证码，并填写");
	}
}
