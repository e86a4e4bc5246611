/*
 * Receives the NetworkResponse that NetworkTask delivers after a request finishes.
 */
package cn.bramelio.easypay.plugin.task.callback;

import cn.bramelio.easypay.plugin.task.NetworkResponse;

/**
 * 输出网络请求结果
 *
 */
public interface TaskCallback {
	public void onResult(NetworkResponse result);
}
