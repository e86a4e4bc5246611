/*
 * Runs one function code with string parameters and returns its NetworkResponse.
 */
package cn.bramelio.easypay.plugin.task.executor;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.task.NetworkResponse;

public interface TaskRunner {
    NetworkResponse run(FunctionCode code, String... param);
}
