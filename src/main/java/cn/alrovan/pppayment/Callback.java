package cn.alrovan.pppayment;

public interface Callback {
	void onComplete();
}
