/*
 * Lists the server responseCode values. BaseRequest.isSuccess treats only the code 00 of SUCCESS
 * as success.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum ResponseCode
{
  SUCCESS("00"),  FAIL("01"),  CARDNO_ERROR("02");
  
  private String code;
  
  private ResponseCode(String code)
  {
    this.code = code;
  }
  
  public final String getCode()
  {
    return this.code;
  }
}
