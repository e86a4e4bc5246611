package cn.alrovan.pppayment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WaitingHandler extends Handler {
	final WaitingActivity activity;

	WaitingHandler(WaitingActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadPaymentPlugin();
			break;
		default:
			break;
		}
	}
}
