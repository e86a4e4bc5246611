/*
 * Holds the app version check response: latest version number, download address, update notes and
 * response metadata.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class CheckAppVersionInfo implements Serializable{

	public String code = "3129";
	public String msg;
	public String versionNum;//最新版本号
	public String downUrl;//下载地址
	public String content;//更新内容
	public String id;//用户编号
	public String systime;//接口响应时间

	/**
	 * Every '.' in the notes becomes a line break, so "a.b" is shown as two lines; a null content
	 * stays null.
	 */
	public String getContent() {
		return content != null ? content.replace(".", "\r\n") : null;
	}

}
