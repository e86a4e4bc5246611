/*
 * Contract for a popup that can be shown, dismissed and given input text.
 */
package cn.bramelio.easypay.plugin.view;

public abstract interface PopupDisplay {

	public abstract void setInputText(String text);

	public abstract void dismiss();

	public abstract void show();
}
