/*
 * Single shared hub that hands each posted MessageEvent to every registered listener on the
 * Android main thread. post wraps the event in a Message with what 1 and sends it to a Handler
 * bound to the main looper. That lets post be called from any thread, while dispatch happens
 * later, in the order the messages were queued. handleMessage then calls onEvent on each listener.
 * A listener stays referenced until unregister or clear removes it.
 */
package com.stone.android.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Vector;

/**
 * 事件通知
 * 使用方式:
 *      // 注册监听器
 *      EventBus.getInstance().register(callback);
 *      // 事件通知
 *      EventBus.getInstance().post(new MessageEvent(...));
 *      // 最后一定要解除监听器
 *      EventBus.getInstance().unregister(callback);
 */
public class EventBus {
    private static EventBus instance;
    private Vector<EventListener> listeners = new Vector<>();
    private EventHandler handler;

    private EventBus(){
        initHandler();
    }

    public class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MessageEvent event = (MessageEvent) msg.obj;
                    // Looping over an array copy lets a listener register or unregister during
                    // onEvent without disturbing this dispatch.
                    for (EventListener listener : listeners.toArray(new EventListener[0])) {
                        if (listener != null) {
                            listener.onEvent(event);
                        }
                    }
                    break;
            }
        }
    }

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    private void initHandler(){
        if (handler == null ){
            // 主线程
            handler = new EventHandler(Looper.getMainLooper());
        }
	}

    public void post(MessageEvent event){
		// 通知所有监听器
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /***
     * 事件监听器
     * @param listener
     */
	public void register(EventListener listener){
		// Duplicates, compared by equals, are ignored, so a listener gets each event once.
		if (!listeners.contains(listener)){
			listeners.add(listener);
		}
    }
	
	public void unregister(EventListener listener){
        if (listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
	
	public void clear(){
        if (listeners != null) listeners.clear();
    }
	
}
