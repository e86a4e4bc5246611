/*
 * Lists the task kinds. NETWORK_TASK is the only constant.
 */
package cn.bramelio.easypay.plugin.enumtype;

public enum TaskType
{
  NETWORK_TASK;
  
  private TaskType() {}
}
