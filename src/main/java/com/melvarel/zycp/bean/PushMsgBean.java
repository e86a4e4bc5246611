/*
 * Models a push notification. parse reads a JSON string into a new bean, and isSysMsg and isPerMsg
 * classify it by the "sys" or "per" prefix of pushType, which the TYPE_ constants follow; for
 * example "per_zjtz" counts as personal. dbId and readState are not read from the JSON and keep
 * their defaults after parsing.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgBean implements Serializable {
	//个人消息
	//个人-出票成功
	public static final String TYPE_PER_BSTZ = "per_bstz";
	
	//个人-中奖
	public static final String TYPE_PER_ZJTZ = "per_zjtz";
	
	//个人-账号
	public static final String TYPE_PER_ZH = "per_zh";
	// 中奖通知
		public static final String TYPE_JJTS_ALERT = "per_jjts";
		// 中奖通知(优惠券转赠)
		public static final String TYPE_YHQZS_ALERT = "per_yhqzs";
		//系统消息
		//系统
		public static final String TYPE_SYS_HDTX = "sys_hdtx";
		//重磅模块，优化模式实时推荐提醒
		public static final String TYPE_SYS_SSTJ = "sys_sstj";
		// 新版本发布
		public static final String TYPE_SYS_XTGZ = "sys_xtgz";
		// 开奖提醒
		public static final String TYPE_SYS_KJTZ = "sys_kjtz";
		public static final String TYPE_PER_DLHB = "per_dlhb";
	
	public static final String TYPE_PER_BBS_NEW_MSG = "per_bbstz";
	public static final String TYPE_PER_YHGQ = "per_yhgq";
	//推送消息创建时间
	public String createTime;
	public String content;
	public String title;
	public String lotType;
	public String pushType;
	public String url;
	public String id;
	public String userId;
	public String orderCode;
	public String orderType;
	public String bonus;
	public String lotIssue;
	public String nickName;
	public String imageUrl;
	/**
	 * 保存在本地的id
	 */
	public Integer dbId;
	/**阅读状态
默认是0，1表示已读。
	 */
	public String readState="0";
	
	public boolean isSysMsg(){
		// pushType must be non-null here; a bean from parse always has it set, and an empty value
		// matches neither prefix.
		return pushType.startsWith("sys");
	}
	
	public boolean isPerMsg(){
		return pushType.startsWith("per");
	}
	
	public static PushMsgBean parse(String message) {
		// A null or empty message returns null without any parsing.
		if (!TextUtils.isEmpty(message)) {
			try {
				PushMsgBean pm = new PushMsgBean();
				// Malformed JSON throws JSONException, which is printed and falls through to the
				// null return.
				JSONObject jObject = new JSONObject(message);
				// optString yields "" for absent keys, so each field set below is non-null after a
				// successful parse.
				pm.content = jObject.optString("content");
				pm.title = jObject.optString("title");
				pm.lotType = jObject.optString("lotType");
				pm.pushType = jObject.optString("pushType");
				pm.url = jObject.optString("url");
				pm.id = jObject.optString("id");
				pm.userId = jObject.optString("userId");
				pm.orderCode = jObject.optString("orderCode");
				pm.bonus = jObject.optString("bonus");
				pm.lotIssue = jObject.optString("lotIssue");
				pm.nickName = jObject.optString("nickName");
				pm.createTime = jObject.optString("createTime");
				pm.imageUrl = jObject.optString("imageUrl");
				pm.orderType = jObject.optString("orderType");
				return pm;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
