/*
 * Routes a finished NetworkResponse to one of three abstract callbacks, chosen by its status.
 * Subclasses supply the callbacks and call dispatch.
 */
package cn.bramelio.easypay.plugin.event.handler;

import cn.bramelio.easypay.plugin.enumtype.ResultStatus;
import cn.bramelio.easypay.plugin.task.NetworkResponse;

public abstract class ResultDispatcher
  implements ResultListener
{
  public abstract void onTimeout(NetworkResponse response);
  
  public abstract void onError(NetworkResponse response);
  
  public abstract void onSuccess(NetworkResponse response);
  
  /**
   * A cancelled, unknown-function or null status reaches no callback. A null response throws
   * NullPointerException, because its status is read first.
   */
  public final void dispatch(NetworkResponse resultResponse)
  {
    if (resultResponse.status == ResultStatus.HANDLE_NET_TIMEOUT) {
      onTimeout(resultResponse);
    } else if (resultResponse.status == ResultStatus.HANDLE_ERROR) {
      onError(resultResponse);
    } else if (resultResponse.status == ResultStatus.HANDLE_CANCEL) {
      return;
    } else if (resultResponse.status == ResultStatus.HANDLE_SUCCESS) {
      onSuccess(resultResponse);
    }
  }
}
