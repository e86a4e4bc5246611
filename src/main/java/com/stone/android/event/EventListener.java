/*
 * Callback that EventBus invokes on the main thread for each posted event.
 */
package com.stone.android.event;

public interface EventListener {
    void onEvent(MessageEvent event);
}
