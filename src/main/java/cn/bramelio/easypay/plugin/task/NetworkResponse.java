package cn.bramelio.easypay.plugin.task;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.enumtype.ResultStatus;
import cn.bramelio.easypay.plugin.enumtype.TaskType;

import java.util.HashMap;

/**
 * Result of one network task: BaseRequest fills status, code, message and params; NetworkTask
 * stamps taskType and funcCode while funcCode is still UNKNOWN_FUNCODE.
 */
public final class NetworkResponse {
    public ResultStatus status;
    public String code;
    public String message;
    public HashMap<String, String> params;
    public TaskType taskType;
    public FunctionCode funcCode = FunctionCode.UNKNOWN_FUNCODE;
}
