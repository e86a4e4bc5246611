package cn.bramelio.easypay.plugin.enumtype;

public enum PayResultStatus
{
  PAY_SUCCESS("00"),  PAY_FAIL("01"),  PAY_ING("02"),  PAY_CANCEL("05"),  PAY_UNKNOWN("99");
  
  private String code;
  
  private PayResultStatus(String code)
  {
    this.code = code;
  }
  
  public final String getCode()
  {
    return this.code;
  }
}
