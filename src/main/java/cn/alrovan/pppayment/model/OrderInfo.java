package cn.alrovan.pppayment.model;

public class OrderInfo {
	
	private String token;
	private String channel;
	private String orderId;
	private String remark;
	private String callbackUrl; 
	private String signature;
	private String payTypeId;
	private String payName;
	private String payFlag;
	private String endFlag;
	private String payDescribe;
	private String url;
	
	public void setSignature(String signature){
		this.signature = signature;
	}
	
	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void setPayTypeId(String payTypeId) {
		this.payTypeId = payTypeId;
	}
	
	public void setPayName(String payName) {
		this.payName = payName;
	}
	
	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}
	
	public void setEndFlag(String endFlag) {
		this.endFlag = endFlag;
	}
	
	public void setPayDescribe(String payDescribe) {
		this.payDescribe = payDescribe;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}
