/*
 * Runs one server request. A subclass sends the raw payload in sendRequest. Then execute splits
 * the pipe-separated reply, decrypts it with the device key, checks its MD5 signature against the
 * merchant key, and reports the outcome in a NetworkResponse. Each instance owns one
 * NetworkResponse, which every execute call fills in and returns, so a later call refills the same
 * object and any field it does not set keeps its earlier value.
 */
package cn.bramelio.easypay.plugin.request;

import cn.bramelio.easypay.plugin.config.KeyConfig;
import cn.bramelio.easypay.plugin.enumtype.ParsePackStatus;
import cn.bramelio.easypay.plugin.enumtype.ResponseCode;
import cn.bramelio.easypay.plugin.enumtype.ResultStatus;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.utils.HttpClient;
import cn.bramelio.easypay.plugin.utils.Params;
import cn.bramelio.easypay.plugin.utils.encrypt.NativeUtils;
import cn.bramelio.easypay.plugin.utils.encrypt.PayRequestBuilder;

import java.util.HashMap;

public abstract class BaseRequest
  implements RequestExecutor
{
  private NetworkResponse result = null;
  
  public BaseRequest()
  {
    this.result = new NetworkResponse();
  }
  
  /**
   * Returns the trimmed reply. It returns null when HttpClient returns null or the fixed
   * communication-failure text.
   */
  protected static String postRequest(String url, String request)
  {
    String reqString = HttpClient.post(url, request);
    String response = null;
    if ((reqString != null) && 
      (!reqString.equals("中小开发者HTTPS服务通讯失败")))
    {
      String receivedMsg = "接收到原报文: " + reqString;
      response = reqString.trim();
    }
    return response;
  }
  
  public final NetworkResponse execute(String... params)
  {
    String respString = sendRequest(params);
    // Any null reply, whatever its cause, is reported as a network timeout.
    if (respString == null)
    {
      this.result.status = ResultStatus.HANDLE_NET_TIMEOUT;
      this.result.code = ResultStatus.HANDLE_NET_TIMEOUT.name();
      this.result.message = "网络通讯超时";
      return this.result;
    }
    PayRequestBuilder.getInstance();
    
    HashMap<String, String> backup = new HashMap<>();
    
    // Response format: flag|base64 payload|base64 signature (flag "0" means failure message)
    String[] reqs = respString.split("\\|");
    // A failure reply needs two segments and any other reply needs three, and extra segments are
    // ignored. An empty reply splits into one empty segment, so "" or "1|abc" both end here with a
    // format error.
    if (reqs.length < (reqs[0].equals("0") ? 2 : 3))
    {
      this.result.status = ResultStatus.HANDLE_ERROR;
      this.result.code = ParsePackStatus.PARSEPACK_FAIL_STATUS.name();
      this.result.message = "报文格式错误";
      this.result.params = backup;
      return this.result;
    }
    if (reqs[0].equals("0"))
    {
      backup.put("parse_resp_code", ParsePackStatus.PARSEPACK_FAIL_STATUS.name());
      // The failure text is only Base64-decoded, not decrypted. Byte and string conversions here
      // use the platform default charset.
      String failMsg = new String(NativeUtils.base64Decoder(reqs[1].getBytes()));
      backup.put("responseMsg", failMsg);
    }
    else
    {
      byte[] orgBytes = NativeUtils.base64Decoder(reqs[1].getBytes());
      // The payload is decrypted with Triple DES using the device key and trimmed before it is
      // parsed and signed.
      String orgMsg = new String(NativeUtils.decryptDES3(KeyConfig.deviceKey, orgBytes)).trim();
      String sign = new String(NativeUtils.base64Decoder(reqs[2].getBytes()));
      String decryptedMsg = "拆分后第二部分解密内容:" + orgMsg;
      
      HashMap<String, String> respParams = Params.parseQueryString(orgMsg);
      // The expected signature is the MD5 of the decrypted text, followed by "&" and the merchant
      // key. It is compared with the decoded third segment, and the parsed fields are merged only
      // when the two match.
      boolean verified = NativeUtils.md5(orgMsg + "&" + KeyConfig.merchantKey).equals(sign);
      if (!verified)
      {
        backup.put("parse_resp_code", ParsePackStatus.CHECKSIGN_FAIL_STATUS.name());
        backup.put("responseMsg", "验证签名失败");
      }
      else
      {
        backup.put("parse_resp_code", ParsePackStatus.PARSEPACK_SUCCESS_STATUS.name());
        backup.putAll(respParams);
      }
    }
    // Both branches above set parse_resp_code, so this value is never null.
    String tipResponseCode = (String)backup.get("parse_resp_code");
    if (tipResponseCode.equals(ParsePackStatus.PARSEPACK_FAIL_STATUS.name()))
    {
      this.result.status = ResultStatus.HANDLE_ERROR;
      this.result.code = ParsePackStatus.PARSEPACK_FAIL_STATUS.name();
      this.result.message = backup.get("responseMsg");
      this.result.params = backup;
      return this.result;
    }
    if (tipResponseCode.equals(ParsePackStatus.CHECKSIGN_FAIL_STATUS.name()))
    {
      this.result.status = ResultStatus.HANDLE_ERROR;
      this.result.code = ParsePackStatus.CHECKSIGN_FAIL_STATUS.name();
      this.result.message = backup.get("responseMsg");
      this.result.params = backup;
      return this.result;
    }
    String responseCode;
    // After the two checks above, this condition always holds.
    if (tipResponseCode.equals(ParsePackStatus.PARSEPACK_SUCCESS_STATUS.name())) {
      responseCode = (String)backup.get("responseCode");
      // By default only responseCode 00 passes. A missing responseCode fails and leaves the result
      // code null.
      boolean isSuccess = isSuccess(backup);
      if (!isSuccess)
      {
        this.result.status = ResultStatus.HANDLE_ERROR;
        this.result.code = responseCode;
        this.result.message = (backup.containsKey("responseMsg") ? backup.get("responseMsg") : "未知错误");
        this.result.params = backup;
        return this.result;
      }
      this.result.status = ResultStatus.HANDLE_SUCCESS;
      this.result.code = responseCode;
      this.result.params = backup;
    }
    return this.result;
  }
  
  /**
   * Subclasses may override this to change which parsed replies count as success.
   */
  protected boolean isSuccess(HashMap<String, String> params)
  {
    String response = (String)params.get("responseCode");
    return (response != null) && (response.equals(ResponseCode.SUCCESS.getCode()));
  }
  
  /**
   * Sends the payload and returns the raw reply, or null on failure. A null reply is reported as a
   * timeout by execute.
   */
  protected abstract String sendRequest(String... params);
}
