/*
 * Sends repeated delete messages to the keyboard's handler while the delete button is held, one
 * message about every 100 ms.
 */
package cn.bramelio.easypay.plugin.view;

final class RepeatDeleteThread extends Thread {

	final RepeatDeleteTouchListener owner;

	RepeatDeleteThread(RepeatDeleteTouchListener repeatdeletetouchlistener) {
		owner = repeatdeletetouchlistener;
	}

	public final void run() {
		super.run();
		// Keep sending delete messages while the button is held down
		while (owner.keyboard.isLocked) {
			owner.keyboard.handler.sendEmptyMessage(0);
			try {
				Thread.sleep(100L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}
	}
}
