/*
 * Adapts the library RequestCallback into app-level callbacks. A successful response body is
 * parsed together with the stored error code into a ResponseModel for the abstract onSuccess. A
 * failed request shows a long toast unless the code is in an ignore list, then calls onFailure and
 * onError. Both paths call onFinish last.
 */
package com.melvarel.zycp.network;

import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.net.ErrorMessageHelper;
import com.stone.android.net.RequestCallback;
import com.stone.android.response.ResponseData2;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.debug.HttpLogManager;
import com.melvarel.zycp.response.ResponseParser;

/**
 * 接口请求结果回调：解析返回数据，并按错误码决定是否提示错误信息
 */
public abstract class ResultCallback implements RequestCallback {
    /**
     * Starts at -1, which is not in the ignore list; setErrorCode must be called before a response
     * arrives for parsing and toast suppression to use another code.
     */
    private int errorCode = -1;

    public abstract void onSuccess(ResponseModel responseModel);

    public void onFailure(String errorMessage) {
    }

    public abstract void onError();

    public abstract void onFinish();

    public ResultCallback() {
    }

    @Override
    public final void onSuccess(ResponseData2 responseData) {
        try {
            // Exceptions from parsing and from the subclass's onSuccess are both caught here and
            // turned into onError, so logging and onFinish still run.
            onSuccess(ResponseParser.parseResponse(errorCode, responseData.body));
        } catch (Exception e) {
            onError();
            e.printStackTrace();
            // The parse-failure toast appears only when DebugLog.enabled is set.
            if (DebugLog.enabled) {
                ToastUtil.showToast("");
            }
        }
        // The body is logged after success handling, whether or not it threw.
        HttpLogManager.getInstance().setResponse(errorCode, responseData.body);
        onFinish();
    }

    @Override
    public final void onError(ErrorMessageHelper errorMessageHelper) {
        String errorMessage = errorMessageHelper.getErrorMessage();

        // For errorCode 84, 206, 2, 11, 13, 0, 32, 180 or 156 only the toast is skipped;
        // onFailure, onError and onFinish still run.
        if (!isIgnorableError()) {
            ToastUtil.showLongToast(errorMessage + "");
        }
        // onFailure has an empty default, so subclasses override it only when they need the
        // message.
        onFailure(errorMessage);
        onError();
        onFinish();
    }

    // 这些错误码不弹出错误提示
    private boolean isIgnorableError() {
        if (84 == errorCode) {
            return true;
        }
        if (206 == errorCode) {
            return true;
        }
        if (2 == errorCode) {
            return true;
        }
        if (11 == errorCode) {
            return true;
        }
        if (13 == errorCode) {
            return true;
        }
        if (0 == errorCode) {
            return true;
        }
        if(32== errorCode){
            return true;
        }
        if(180==errorCode){
            return true;
        }
        if(156==errorCode){
            return true;
        }
        return false;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
