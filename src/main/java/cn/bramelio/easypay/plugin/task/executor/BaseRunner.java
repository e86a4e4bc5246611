/*
 * Gives each runner a reference to the NetworkTask it runs in, kept in a protected field.
 */
package cn.bramelio.easypay.plugin.task.executor;

import cn.bramelio.easypay.plugin.task.NetworkTask;

/**
 * 任务执行器的抽象父类
 *
 */
public abstract class BaseRunner implements TaskRunner {

    protected NetworkTask task;

    public BaseRunner(NetworkTask task) {
        super();
        this.task = task;
    }
}
