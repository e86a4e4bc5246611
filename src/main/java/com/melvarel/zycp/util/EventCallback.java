/*
 * Callback taking an integer event code and any number of parameters.
 */
package com.melvarel.zycp.util;

public interface EventCallback {
    void dispatchEvent(int code, Object... params);
}
