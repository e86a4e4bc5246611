/*
 * Starts network tasks from one shared instance. setCallback stores the listener, and each execute
 * call builds a fresh NetworkTask with whatever callback is set at that moment.
 */
package cn.bramelio.easypay.plugin.task;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.callback.TaskCallback;

/**
 * 单例，使用已设置的回调启动网络任务
 *
 */
public final class TaskExecutor {

    private TaskCallback callback = null;

    private TaskExecutor() {
    }

    // 供同包的单例持有类创建实例
    TaskExecutor(byte ignored) {
        this();
    }

    public static TaskExecutor getInstance(){
        return TaskExecutorHolder.instance;
    }

    public final void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public final void execute(TaskType taskType, FunctionCode funcCode, String... param) {
        // A new NetworkTask is needed for every call because an AsyncTask can be executed only
        // once.
        new NetworkTask(callback, taskType, funcCode).execute(param);
    }
}
