/*
 * Chooses the runner a NetworkTask uses: NETWORK_TASK gets a FunctionRunner bound to that task,
 * and every other task type gets null.
 */
package cn.bramelio.easypay.plugin.task.executor;

import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.NetworkTask;

public final class RunnerFactory {
    public static TaskRunner createRunner(NetworkTask task, TaskType taskType) {
        TaskRunner taskRunner = null;
        switch (taskType) {
            case NETWORK_TASK:
                taskRunner = new FunctionRunner(task);
                break;
            default:
                break;
        }
        return taskRunner;
    }
}
