package cn.alrovan.pppayment.model;

public class ConfigInfo {
	
	public String name;
	public String version = "1";
	public String url;
	public int timeout = 0;
	public String encoding;
	public String remark;
	public String pageName;
	public String startTime;
	public String endTime;
	public int visits;
	public String pageOut;
	public String keyValues;
}
