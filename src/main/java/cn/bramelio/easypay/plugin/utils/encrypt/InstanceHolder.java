/*
 * The single PayRequestBuilder is created when this holder class is first touched, which happens
 * through PayRequestBuilder.getInstance().
 */
package cn.bramelio.easypay.plugin.utils.encrypt;

final class InstanceHolder { static PayRequestBuilder instance = new PayRequestBuilder((byte)0); }
