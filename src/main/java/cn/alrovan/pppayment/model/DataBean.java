package cn.alrovan.pppayment.model;

public class DataBean {

	public String content;
	
	public String title;
	
	public String imageUrl;
}
