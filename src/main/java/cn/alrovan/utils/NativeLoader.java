package cn.alrovan.utils;

public class NativeLoader {

	/**
	 * Loads the plug-in's native library "pppay" (config decryption, message crypto, key
	 * exchange). A missing library is not an error here; the native calls then fail and the
	 * payment ends through PaymentState as not paid.
	 */
	public static boolean load() {
		try {
			System.loadLibrary("pppay");
			return true;
		} catch (Throwable e) {
			LogUtils.error("NativeLoader", "pppay not loaded: " + e.getMessage());
			return false;
		}
	}
}
