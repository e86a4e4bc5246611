/*
 * Mutable static fields shared across the SDK: the merchant's result callback, a paying flag and
 * the current loading popup.
 */
package cn.bramelio.easypay.plugin.config;

import cn.bramelio.easypay.plugin.api.PayCallback;
import cn.bramelio.easypay.plugin.view.PopupDisplay;

public final class GlobalState {

	public static PayCallback payCallback = null;

	public static boolean isPaying = false;

	public static PopupDisplay loadingView = null;
	
}
