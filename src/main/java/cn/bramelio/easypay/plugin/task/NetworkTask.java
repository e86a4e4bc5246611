/*
 * Runs one request off the main thread and reports the result to a callback. The constructor fixes
 * the callback, task type and function code, and asks RunnerFactory for a runner. doInBackground
 * hands the string parameters to that runner. onPostExecute, which AsyncTask calls on the main
 * thread, tags the response and passes it to the callback.
 */
package cn.bramelio.easypay.plugin.task;

import android.os.AsyncTask;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.TaskType;
import cn.bramelio.easypay.plugin.task.callback.TaskCallback;
import cn.bramelio.easypay.plugin.task.executor.RunnerFactory;
import cn.bramelio.easypay.plugin.task.executor.TaskRunner;

public final class NetworkTask extends AsyncTask {
    private TaskCallback callback = null;
    private TaskRunner executor = null;
    private TaskType taskType;
    private FunctionCode funcCode;

    /**
     * 将网络请求结果通过回调通知调用者
     *
     * @param taskCallback
     */
    public NetworkTask(TaskCallback taskCallback, TaskType taskType, FunctionCode funcCode) {
        this.callback = taskCallback;
        this.taskType = taskType;
        this.funcCode = funcCode;
        this.executor = RunnerFactory.createRunner(this, taskType);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The cast holds because TaskExecutor.execute passes its String varargs array straight through
        // execute().
        String[] param = (String[]) params;
        return executor.run(this.funcCode, param);
    }

    @Override
    protected final void onPostExecute(Object result) {
        NetworkResponse response = (NetworkResponse) result;
        super.onPostExecute(response);

        // A response still marked UNKNOWN_FUNCODE is given this task's type and function code, so
        // the callback can tell which request it answers.
        if (response.funcCode == FunctionCode.UNKNOWN_FUNCODE) {
            response.taskType = this.taskType;
            response.funcCode = this.funcCode;
        }

        this.callback.onResult(response);
    }
}
