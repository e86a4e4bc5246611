/*
 * Creates the single TaskExecutor when this class is first initialized.
 */
package cn.bramelio.easypay.plugin.task;

/**
 * 持有 TaskExecutor 单例
 *
 */
final class TaskExecutorHolder {
    static TaskExecutor instance = new TaskExecutor((byte) 0);
}
