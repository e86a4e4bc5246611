package cn.alrovan.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.alrovan.pppayment.PaymentState;
import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.pppayment.payload.PayloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

	/**
	 * Message crypto for the statistics upload, done by the native library.
	 */
	public static native String encrypt(String data);

	public static native String decrypt(String data);

	/**
	 * Records the screen size that the init request reports.
	 */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		GlobalConfig.screenWidth = metrics.widthPixels;
		GlobalConfig.screenHeight = metrics.heightPixels;
	}

	public static boolean isEmulator(Context context) {
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for");
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Module updates are applied only when the init response set "sdkflag" to "1".
	 */
	public static boolean isUpdateEnabled(Context context) {
		return "1".equals(PaymentState.updateListCache.get("sdkflag"));
	}

	public static String configFileName() {
		return "pppay_config";
	}

	/**
	 * Writes the embedded configuration (the payload entry ending in "_cfg") to the path. Returns
	 * 0 when the file is there, -1 when the plug-in carries no configuration.
	 */
	public static int prepareConfigFile(Context context, String path) {
		String[] entries = PayloadUtils.listEntriesEndingWith("_cfg");
		if (entries == null || entries.length == 0) {
			return -1;
		}
		PayloadUtils.writePayloadFile(entries[0], path);
		return new File(path).isFile() ? 0 : -1;
	}

	public static void copyToFile(Context context, InputStream in, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
	}

	/**
	 * Compares dotted versions part by part as numbers, so "1.10" is above "1.9"; a missing part
	 * counts as 0.
	 */
	public static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int va = i < pa.length ? parseIntOrZero(pa[i]) : 0;
			int vb = i < pb.length ? parseIntOrZero(pb[i]) : 0;
			if (va != vb) {
				return va < vb ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parseIntOrZero(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A whole or decimal number, such as "7" or "0.05".
	 */
	public static boolean isValid(String value) {
		return value != null && value.matches("\\d+(\\.\\d+)?");
	}

	public static String getUserAgent() {
		return System.getProperty("http.agent", "");
	}

	public static String getPhoneModel(Context context) {
		return Build.MODEL;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Type 3 is the SIM's line number; anything unavailable gives GlobalConfig.noPhoneValue.
	 */
	public static String getPhoneInfo(Context context, int type) {
		String value = null;
		if (type == 3) {
			try {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				value = manager.getLine1Number();
			} catch (Exception e) {
			}
		}
		return value == null || value.length() == 0 ? GlobalConfig.noPhoneValue : value;
	}
}
