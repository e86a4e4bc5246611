package cn.bramelio.easypay.plugin.api;

/**
 * 
 * Title: PayManagerHolder
 * Description: 持有 PayManager 单例
 */
final class PayManagerHolder {

	/**
	 * Created when this holder class first loads, on the first getInstance call.
	 */
	static PayManager instance = new PayManager();
	
}
