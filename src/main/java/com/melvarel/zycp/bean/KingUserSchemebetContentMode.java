/*
 * Serializable holder for one bet-content record. Every field is a public string except iss, which
 * is a list of strings, and no logic runs on them here.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class KingUserSchemebetContentMode  implements Serializable{
	public String ssid;
	public String bf;
	public String dz;
	public String cp;
	public String pi;
	public String mid;
	
	public ArrayList<String> iss;
	public String b1;
	public String b3;
	public String b0;
	
	public String sn;
	public String sj;
	public String hn;//主队名
	
	public String bt;
	public String gamename;//彩种名称
	public String cc;
	public String bstime;
	public String cg;
	public String iw;
	public String kd;
	public String dxf_let;

	public String zd;
	public String tz;
	public String rq;
	public String gn;
	public String dm;

	
}
