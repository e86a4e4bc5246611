/*
 * Downloads a configuration JSON from the server, keeps it in preferences and rebuilds it as a
 * string map on demand. fetchAndSaveConfig stores the response text only when the response code is
 * "3001" and the text is not blank. Its onFinish callback then posts event 114 with the result of
 * getAppConfig. getAppConfig reads the saved text back and copies each top-level JSON key into
 * AppConfigBean.configs.
 */
package com.melvarel.zycp.ui;

import com.melvarel.zycp.bean.AppConfigBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App配置加载工具
 */
public class AppConfigLoader {
	public static void fetchAndSaveConfig() {
		RequestApi.fetchOnOffMessage(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel res) {
				if (res.code.equals("3001")) {
					String json = (String) res.getResultObject();
					if(!CommonUtils.isBlank(json)){
						AppPreferences.setAppConfig(json);
					}
				}
			}
			
			@Override
			public void onError() {
			}
			
			@Override
			public void onFinish() {
				// The config is read back from preferences rather than taken from the response, so
				// when this response was not stored the event carries the last saved config.
				EventPoster.postEvent(114, getAppConfig());
			}
		});
	}
	
	private static String readConfigJson(){
		return AppPreferences.getAppConfig();
	}
	
	public static AppConfigBean getAppConfig(){
		AppConfigBean config = new AppConfigBean();
		String json = readConfigJson();
		
		HashMap<String, String> configMap = new HashMap<String,String>();
		// Blank text or a parse failure leaves configs as an empty map, never null, so callers can
		// look up keys without a null check.
		if(!CommonUtils.isBlank(json)){
			try {
				JSONObject obj = new JSONObject(json);
				Iterator iterator = obj.keys();
				while(iterator.hasNext()){
					String k = iterator.next().toString();
					// getString returns numbers and booleans as their text form, so every value
					// fits the String map.
					String v = obj.getString(k);
					configMap.put(k, v);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		config.configs = configMap;
		
		return config;
	}
}
