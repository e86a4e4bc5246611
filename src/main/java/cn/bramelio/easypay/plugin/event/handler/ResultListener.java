/*
 * Defines the callback contract for receiving a finished NetworkResponse. ResultDispatcher
 * implements it.
 */
package cn.bramelio.easypay.plugin.event.handler;

import cn.bramelio.easypay.plugin.task.NetworkResponse;

public abstract interface ResultListener
{
  public abstract void dispatch(NetworkResponse response);
}
