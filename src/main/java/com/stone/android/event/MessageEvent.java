/*
 * EventBus event made of an Integer code and any payload object, both null when built with no
 * arguments.
 */
package com.stone.android.event;

public class MessageEvent {
    public Integer code;
    public Object payload;

    public MessageEvent() {
    }

    public MessageEvent(Integer code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
