/*
 * Pairs each payment channel with the one-character code that getCode returns.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum ChannelType
{
  CHANNEL_NORMAL("1"),  CHANNEL_UPAY("2");
  
  private String code = "";
  
  private ChannelType(String code)
  {
    this.code = code;
  }
  
  public final String getCode()
  {
    return this.code;
  }
}
