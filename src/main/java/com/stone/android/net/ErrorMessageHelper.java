/*
 * Turns a VolleyError into a user-facing message chosen by the error's class and, for server or
 * auth failures, by its HTTP status. getErrorMessage tests the classes in a fixed order and falls
 * back to the generic request message, which also covers a null error.
 */
package com.stone.android.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class ErrorMessageHelper {

    public VolleyError error;


    //定义错误类型

    //网络异常
    private String networkErrorMsg = "网络异常";
    //解析异常
    private String parseErrorMsg = "数据解析异常,请稍后再试！";
    //服务器异常
    private String serverErrorMsg = "服务器异常,请稍后再试";
    //连接超时
    private String timeoutErrorMsg = "连接超时,请重试！";
    //连接服务器失败
    private String noConnectionMsg = "连接服务器失败,请稍后再试！";
    //请求异常
    private String requestErrorMsg = "请求异常，请重试！";

    public ErrorMessageHelper(VolleyError volleyError) {
        this.error = volleyError;
    }

    public String getErrorMessage() {
        // Order matters: in Volley, NoConnectionError extends NetworkError, so testing
        // NetworkError first would give no-connection failures the generic network text.
        return error instanceof TimeoutError ? timeoutErrorMsg : (isServerError(error) ? getServerErrorMessage(error)
                : (isNoConnectionError(error) ? noConnectionMsg : (isNetworkError(error) ? networkErrorMsg :
                (isParseError(error) ? parseErrorMsg : requestErrorMsg))));
    }

    /**
     * Public, unlike the other checks, so callers can test an error themselves for a parse
     * failure.
     */
    public boolean isParseError(VolleyError error) {
        return error instanceof ParseError;
    }

    private boolean isNetworkError(Object error) {
        return error instanceof NetworkError;
    }

    private boolean isNoConnectionError(Object error) {
        return error instanceof NoConnectionError;
    }

    private boolean isServerError(Object error) {
        return error instanceof ServerError || error instanceof AuthFailureError;
    }

    /**
     * Codes 500, 401, 422 and 404 give a server-error text with the code, and 403 gives the bare
     * request message. Any other code gives the request message with the code appended; for
     * example, 503 gives requestErrorMsg followed by 503.
     */
    private String getServerErrorMessage(Object error) {
        String errorMessage = null;
        NetworkResponse networkResponse = ((VolleyError) error).networkResponse;
        if (networkResponse != null) {
            switch (networkResponse.statusCode) {
                case 500:
                case 401:
                case 422:
                case 404:
                    try {

                        errorMessage = "服务器异常 状态码：" + networkResponse.statusCode;
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorMessage = serverErrorMsg + "状态码：" + networkResponse.statusCode;
                    }
                    break;
                case 403:
                    errorMessage = requestErrorMsg;
                    break;
                default:
                    errorMessage = requestErrorMsg + networkResponse.statusCode;
                    break;
            }
        } else {
            errorMessage = requestErrorMsg;
        }
        return errorMessage;
    }
}
