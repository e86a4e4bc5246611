/*
 * Handler whose messages with what equal to 0 or 1 each delete one character through the
 * keyboard's deleteChar; any other code is ignored.
 */
package cn.bramelio.easypay.plugin.view;

import android.os.Handler;
import android.os.Message;

final class TextDeleteHandler extends Handler {
	final NumberKeyboard keyboard;
	TextDeleteHandler(NumberKeyboard numberkeyboard){
		keyboard = numberkeyboard;
	}
	@Override
	public final void handleMessage(Message message){
		if(message.what == 0 || message.what == 1)
			keyboard.deleteChar();
	}
}
