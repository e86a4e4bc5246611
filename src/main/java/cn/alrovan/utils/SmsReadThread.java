/*
 * Passes a stored code to SmsContent.fillCode on a thread of its own, so fillCode runs off the
 * caller's thread.
 */
package cn.alrovan.utils;

/**
 * @ClassName: SmsReadThread
 * @Description:在新线程中把验证码交给SmsContent填充
 */
class SmsReadThread extends Thread {

	private String code;
	final SmsContent content;

	public SmsReadThread(SmsContent content,String code) {
		super();
		this.content = content;
		this.code=code;
	}

	@Override
	public void run() {
		 content.fillCode(code);
	}
}
