/*
 * Lists the overall request outcomes, each with a two-digit code and a Chinese description.
 * ResultDispatcher picks its callback by comparing a response against these constants.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum ResultStatus
{
  HANDLE_SUCCESS("00", "处理成功"),  HANDLE_NET_TIMEOUT("01", "连接超时"),  HANDLE_ERROR("02", "处理错误"),  HANDLE_CANCEL("05", "取消操作"),  HANDLE_UNKNOWN_FUNCODE("99", "不支持功能");
  
  private String code = "";
  private String name = "";
  
  private ResultStatus(String code, String name)
  {
    this.code = code;
    this.name = name;
  }
}
