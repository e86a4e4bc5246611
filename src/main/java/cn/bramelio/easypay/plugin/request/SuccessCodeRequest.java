/*
 * Posts params[0] to the URL in SessionKeys.sessionKey, like the other requests, and overrides the
 * success test.
 */
package cn.bramelio.easypay.plugin.request;

import cn.bramelio.easypay.plugin.config.SessionKeys;
import cn.bramelio.easypay.plugin.enumtype.ResponseCode;

import java.util.HashMap;

public final class SuccessCodeRequest
  extends BaseRequest
{
  /**
   * Applies the same rule as BaseRequest.isSuccess: only responseCode 00 counts as success, and a
   * missing code fails.
   */
  protected final boolean isSuccess(HashMap<String, String> params)
  {
    String response = (String)params.get("responseCode");
    return (response != null) && (response.equals(ResponseCode.SUCCESS.getCode()));
  }
  
  protected final String sendRequest(String... params)
  {
    return postRequest(SessionKeys.sessionKey, params[0]);
  }
}
