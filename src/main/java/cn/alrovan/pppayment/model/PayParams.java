package cn.alrovan.pppayment.model;

public class PayParams {

	public String subject;
	public String orderNo;
	public String amount;
	public String notifyUrl;
	public String extra;
	
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
