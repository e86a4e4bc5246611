/*
 * Maps each plugin operation to the function code string that getFuncCode returns.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum FunctionCode
{
  /**
   * UNKNOWN_FUNCODE holds the literal text NULL, not a null reference, so getFuncCode never
   * returns null.
   */
  UNKNOWN_FUNCODE("NULL"),  PLUGIN_INIT("EP101"),  CHECK_CARD_BIN("EP102"),  GET_SMS_VOUCHER("EP103"),  GET_SMS_VOUCHER2("EP104"),  SUPPORT_BANK("EP105"),  BIND_AND_PAY("EP106"),  PAY_AGAIN("EP107"),  BIND_BANKS("EP108"),  SDK_PLUGIN_INIT("SDK_EP101");
  
  private String funcCode = null;
  
  private FunctionCode(String funcCode)
  {
    this.funcCode = funcCode;
  }
  
  public final String getFuncCode()
  {
    return this.funcCode;
  }
}
