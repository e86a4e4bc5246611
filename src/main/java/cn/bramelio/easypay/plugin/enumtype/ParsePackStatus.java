/*
 * Lists the outcomes of unpacking a server reply. BaseRequest.execute stores the constant names in
 * its results, not these codes.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum ParsePackStatus
{
  PARSEPACK_FAIL_STATUS("01"),  CHECKSIGN_FAIL_STATUS("02"),  PARSEPACK_SUCCESS_STATUS("00");
  
  private String code = null;
  
  private ParsePackStatus(String code)
  {
    this.code = code;
  }
}
