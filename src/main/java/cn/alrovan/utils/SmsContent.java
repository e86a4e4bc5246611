package cn.alrovan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

/**
 * The field an SMS verification code is filled into; the fill runs on the UI thread.
 */
public class SmsContent {

	final Context context;
	final EditText inputView;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SmsContent(Context context, EditText inputView) {
		this.context = context;
		this.inputView = inputView;
	}

	void fillCode(String code) {
		handler.post(new SmsFillTask(this, code));
	}
}
