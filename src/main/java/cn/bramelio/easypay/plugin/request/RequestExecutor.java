/*
 * Defines the contract for running a request with string arguments and getting back its
 * NetworkResponse.
 */
package cn.bramelio.easypay.plugin.request;

import cn.bramelio.easypay.plugin.task.NetworkResponse;

public abstract interface RequestExecutor
{
  public abstract NetworkResponse execute(String... params);
}
