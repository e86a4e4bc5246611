/*
 * Sends params[0] to the URL held in SessionKeys.sessionKey and leaves all parsing to BaseRequest.
 */
package cn.bramelio.easypay.plugin.request;

import cn.bramelio.easypay.plugin.config.SessionKeys;

public final class BindBanksRequest
  extends BaseRequest
{
  protected final String sendRequest(String... params)
  {
    return postRequest(SessionKeys.sessionKey, params[0]);
  }
}
