package cn.alrovan.pppayment.global;

/**
 * The merchant app's result callback: code 1 with the order money when paid, -2 otherwise.
 */
public interface PayCallback {
	void onResult(int code, String msg);
}
