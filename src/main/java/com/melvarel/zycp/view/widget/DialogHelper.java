/*
 * Builds and shows CustomDialog instances through a lazily created singleton; each call makes a
 * fresh dialog, so the helper keeps no dialog state. The two-button variant is made
 * non-cancelable, so the user has to pick one of the buttons.
 */
package com.melvarel.zycp.view.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.melvarel.zycp.view.CustomDialog;

/** 自定义dialog管理类，只维护一个单例 */
public class DialogHelper {

	private DialogHelper() {
	}

	/** 通过静态内部类实现单例 */
	static class InstanceHolder {
		/**
		 * The holder class loads only on the first getInstance call, so the instance is created
		 * lazily and class initialization runs this once.
		 */
		static DialogHelper INSTANCE = new DialogHelper();
	}

	public static DialogHelper getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/** 只带积极选项的dialog */
	public void showPositiveDialog(Context context, String title, String msg, String positiveTxt,
    			DialogInterface.OnClickListener positiveClickListener) {
		new CustomDialog.Builder(context).setMessage(msg).setTitle(title)
        	.setPositiveButton(positiveTxt, positiveClickListener).create().show();
	}

	/** 带积极选项、消极选项的dialog */
	public void showConfirmDialog(Context context, String title, String msg, String positiveTxt,
    			DialogInterface.OnClickListener positiveClickListener, String negativeTxt,
    			DialogInterface.OnClickListener negativeClickListener) {
		CustomDialog dialog = new CustomDialog.Builder(context).setMessage(msg).setTitle(title)
        	.setPositiveButton(positiveTxt, positiveClickListener).setNegativeButton(negativeTxt, negativeClickListener).create();
		// Applied to the built dialog after create(), so the back key and outside touches do not
		// dismiss it.
		dialog.setCancelable(false);
		dialog.show();
	}

}
