/*
 * Serializable holder of four public string fields: id, msg, code and systime.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * 免费赞赏的Bean
 *
 */
public class AppreciationBean implements Serializable {

	public String id;
	public String msg;
	public String code;
	public String systime;
}
