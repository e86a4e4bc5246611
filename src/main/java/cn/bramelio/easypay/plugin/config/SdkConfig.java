/*
 * Static SDK settings plus the stored context; init must run before anything reads the context,
 * the callback or the screen-derived dimensions.
 */
package cn.bramelio.easypay.plugin.config;

import android.content.Context;
import android.graphics.Color;

import cn.bramelio.easypay.plugin.api.PayCallback;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.Screen;

public final class SdkConfig {

	public static int mode = 0;
	/**
	 * Default theme color, parsed once when the class loads.
	 */
	public static int themeColor = Color.parseColor("#C51821");
	public static boolean debugEnabled = true;
	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context2) {
		context = context2;
	}

	/**
	 * 
	 * Description: 初始化上下文、支付回调及屏幕尺寸
	 * @param context2
	 * @param listener
	 */
	public static void init(Context context2, PayCallback listener) {
		SdkConfig.setContext( context2 );
		GlobalState.payCallback = listener;
		// Index 0 goes to extraSpacing and index 1 to extraOffset, in the order
		// Screen.getScreenSize returns them.
		final int[] screenSize = Screen.getScreenSize();
		Dimens.extraSpacing = screenSize[0];
		Dimens.extraOffset = screenSize[1];
	}
	
}
