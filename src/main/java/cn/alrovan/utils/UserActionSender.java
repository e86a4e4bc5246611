/*
 * Collects page-visit statistics kept in PaymentState.updateListCache and posts them, with device
 * and merchant fields, to the configured server. sendUserAction first closes the last page's
 * record, then serializes every visited page. It hands the payload to an HttpPostTask on a new
 * thread with no handler, so callers never see the outcome. checkUploadLargeData separately keeps
 * an exitApp flag and an exitTime stamp in the "logx" preferences.
 */
package cn.alrovan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.alrovan.pppayment.PaymentState;
import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.pppayment.model.AppResource;
import cn.alrovan.pppayment.model.ConfigInfo;

public class UserActionSender {
	private Context context;
	private SharedPreferences preferences;

	/**
	 * This is 15 days in ms: 15*24*3600*1000 = 1,296,000,000, which still fits in an int before it
	 * is widened to long.
	 */
	private long expireMillis = 15 * 24 * 3600 * 1000;
	private long checkIntervalMillis = 2 * 1000;

	public UserActionSender(Context context) {
		LogUtils.log("SendUserActionUtils", "will SendUserActionUtils");
		this.context = context;
		if (preferences == null) {
			preferences = context.getApplicationContext()
					.getSharedPreferences(
							"logx",
							Context.MODE_PRIVATE);
		}
	}

	/**
	 * 发送用户操作日志
	 */
	public void sendUserAction() {
		LogUtils.log("SendUserActionUtils", "will sendUserAction");
		AppResource appResource = (AppResource) PaymentState.moduleCache
				.get("product_info");
		 String str =context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString(); 
		Object vistedPages = PaymentState.updateListCache
				.get("vistedPage");
		Object lastPageName = PaymentState.updateListCache.get("lastPageName");
		// The last page has no end time yet, so it is stamped as left now, with pageOut "0",
		// before the list is serialized.
		if (lastPageName != null) {
			String pageStr = lastPageName.toString();
			ConfigInfo configInfo = (ConfigInfo) PaymentState.updateListCache
					.get(pageStr);
			configInfo.pageOut = "0";//系统界面默认0
			configInfo.endTime = String.valueOf(System.currentTimeMillis());
			PaymentState.updateListCache.put(pageStr, configInfo);
		}

		if (vistedPages != null) {
			JSONObject obj  = new JSONObject();;
			JSONArray configInfos=new JSONArray();;
			ArrayList pages = (ArrayList) vistedPages;
			// Each entry of vistedPage is a key into updateListCache whose value is that page's
			// ConfigInfo.
			for (int i = 0, len = pages.size(); i < len; i++) {
				ConfigInfo configInfo = (ConfigInfo) PaymentState.updateListCache
						.get(pages.get(i));
				JSONObject json=new JSONObject();;
				try {
					json.put("starttime", configInfo.startTime);
					json.put("endtime", configInfo.endTime);
					json.put("visits", String.valueOf(configInfo.visits));
					json.put("pageout",configInfo.pageOut);
					json.put("pagename", configInfo.pageName);
					json.put("keyvalues", configInfo.keyValues);
					// A JSONException on one page drops only that page, and the other pages are
					// still sent.
					configInfos.put(json);
				} catch (JSONException e) {
				}
				
			}
			try {
				obj.put("pagestaticlist", configInfos);
				obj.put("payamt", GlobalConfig.ordersMoney);
				obj.put("ua", AppUtils.getUserAgent());
			obj.put("teltype", AppUtils.getPhoneModel(context));
			obj.put("udid", AppUtils.getDeviceId(context));
			String phone = AppUtils.getPhoneInfo(context, 3);
			// When the phone lookup returns GlobalConfig.noPhoneValue, an empty string is sent in
			// its place.
			obj.put("telphone", phone.equals(GlobalConfig.noPhoneValue) ? "" : phone);
			obj.put("orderno", "");
			obj.put("merid", GlobalConfig.merchantId);
			obj.put("paytype", "");
			obj.put("mergame", str);
			obj.put("sdkversion", appResource.getVersion());
			obj.put("mername", GlobalConfig.merchantName);
			// The base URL comes first and the path "pageSaveStatistics" last; HttpPostTask
			// appends the path to the base.
			sendToServer(GlobalConfig.serverUrl, obj, null, "pageSaveStatistics");
			} catch (JSONException e) {
				
			}
			

		}

	}

	public void checkUploadLargeData() {

		if (TextUtils.equals(
				PaymentState.updateListCache.get("sensflag").toString(), "1")) {
			LogUtils.log("SendUserActionUtils", "will checkUploadLargeData");

			long exitTime = Long.parseLong(preferences.getString("exitTime",
					"0"));
			// When LogUtils.envMode is 10 the window is the 15-day expireMillis; otherwise it is 2
			// seconds.
			long expire = LogUtils.envMode == 10 ? expireMillis : checkIntervalMillis;
			LogUtils.log("SendUserActionUtils",
					exitTime + "|" + System.currentTimeMillis());
			// Example: a stored exitTime of 1,000 and a current time of 3,500 with the 2-second
			// window give 2,500 >= 2,000, so both values are rewritten. A missing exitTime reads
			// as 0 and always qualifies.
			if (System.currentTimeMillis() - exitTime >= expire
					|| exitTime == 0) {
				LogUtils.log("SendUserActionUtils",
						"will save ea to 1" + preferences.getString("exitApp", "-1"));
				preferences.edit().putString("exitApp", "1").commit();
				preferences.edit().putString("exitTime",
						System.currentTimeMillis() + "").commit();
			}

		}
	}

	private static void sendToServer(final String backurl,
			final JSONObject json, Handler handler, String url) {
		new Thread(new HttpPostTask(handler, backurl, url, json)).start();
	}

}
