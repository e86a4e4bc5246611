/*
 * Declares no methods; PopupTouchListener reads a keyboard's keyCallback as this type.
 */
package cn.bramelio.easypay.plugin.view;

public interface InputCallback {
}
