package cn.bramelio.easypay.plugin.order;

/**
 * 持有 PayOrder 单例
 *
 */
final class PayOrderHolder {
    /**
     * Built once, when getInstance() first touches this class.
     */
    static PayOrder instance = new PayOrder((byte) 0);
}
