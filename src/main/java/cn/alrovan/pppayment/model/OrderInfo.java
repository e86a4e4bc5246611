package cn.alrovan.pppayment.model;

public class OrderInfo {
	
	private String token;
	private String channel;
	private String orderId;
	private String remark;
	private String callbackUrl; 
	private String signature;
	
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
}
