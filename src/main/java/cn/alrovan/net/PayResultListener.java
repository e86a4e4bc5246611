package cn.alrovan.net;

import cn.alrovan.protocol.Cmd;

/**
 * Receives the outcome of a command sent through PayManager, on the main thread.
 */
public interface PayResultListener {

	void onResponse(Cmd cmd);

	void onMessage(String code, String msg);

	void onError(Cmd cmd);
}
