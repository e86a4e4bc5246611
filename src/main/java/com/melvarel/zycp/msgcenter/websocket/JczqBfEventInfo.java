/*
 * Holds one football score entry keyed by match_id; ScoreWebSocketClient fills every field from a
 * JSON object and posts lists of these.
 */
package com.melvarel.zycp.msgcenter.websocket;

import java.io.Serializable;

public class JczqBfEventInfo implements Serializable {
	/** 比赛的id */
	public String match_id;
	public String sc;
	public String bc;
	public String hr;
	public String ss;
	
	public String tstime;
	/** 时间，秒级时间戳，解析后为 yyyy-MM-dd HH:mm:ss 格式 */
	public String time;
	public String oc;
	public String pc;
	public String hy;

	public JczqBfEventInfo() {
	}

	/**
	 * Sets only match_id, sc and time; the other fields stay null.
	 */
	public JczqBfEventInfo(String match_id, String sc, String time) {
		this.match_id = match_id;
		this.sc = sc;
		this.time = time;
	}

	public JczqBfEventInfo(String match_id, String sc, String bc, String hr, String ss, String tstime, String time, String oc, String pc, String hy) {
		this.match_id = match_id;
		this.sc = sc;
		this.bc = bc;
		this.hr = hr;
		this.ss = ss;
		this.tstime = tstime;
		this.time = time;
		this.oc = oc;
		this.pc = pc;
		this.hy = hy;
	}

	@Override
	public String toString() {
		// oc, pc and hy are left out of this text.
		return "JczqBfEventInfo [match_id=" + match_id + ", sc=" + sc + ", bc=" + bc + ", hr=" + hr + ", ss=" + ss + ", tstime=" + tstime + ", time=" + time + "]";
	}

}
