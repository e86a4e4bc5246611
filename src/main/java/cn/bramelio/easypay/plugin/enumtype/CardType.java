/*
 * Maps each card kind to a Chinese display name and a four-digit code. UNKNOWN, with code 0000,
 * marks a card that is not supported.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum CardType
{
  UNKNOWN("不支持此卡", "0000"),  DEBIT("借记卡", "0001"),  CREDIT("信用卡", "0002"),  PASSBOOK("存折", "0003");
  
  private String name;
  private String code;
  
  private CardType(String name, String code)
  {
    this.name = name;
    this.code = code;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final String getCode()
  {
    return this.code;
  }
}
