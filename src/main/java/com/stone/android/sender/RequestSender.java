/*
 * Builds Volley GET, POST and DELETE requests, queues them and turns their results into
 * RequestCallback calls. Each create method uses this object as both the success and the error
 * listener, and records the request in lastRequest. sendRequest logs the request, stamps its start
 * time and adds it to the queue. When Volley answers, onResponse stamps the end time on
 * lastRequest, logs the elapsed time and passes headers and body as ResponseData2 to onSuccess.
 * onErrorResponse wraps the error in ErrorMessageHelper for onError.
 */
package com.stone.android.sender;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.stone.android.util.DebugLog;
import com.stone.android.util.DigestUtil;
import com.stone.android.util.FileUtil;
import com.stone.android.net.ErrorMessageHelper;
import com.stone.android.net.RequestCallback;
import com.stone.android.request.BaseRequest;
import com.stone.android.request.DeleteRequest;
import com.stone.android.request.GetRequest;
import com.stone.android.request.PostRequest;
import com.stone.android.response.ResponseData2;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求发送器
 */
public class RequestSender implements Response.Listener<String>, Response.ErrorListener {
    protected RequestQueue queue;
    protected RequestCallback callback;
    /**
     * Set by each create method and read by onResponse for timing and headers, so it refers to the
     * request most recently created through this sender.
     */
    protected BaseRequest lastRequest;

    public static RequestSender create(RequestQueue queue, RequestCallback callback) {
        return new RequestSender(queue, callback);
    }

    public RequestSender(RequestQueue queue, RequestCallback callback) {
        this.queue = queue;
        this.callback = callback;
    }

    public PostRequest createPostRequest(String url, String body, Map<String, String> params, Object tag) {
        PostRequest postRequest = new PostRequest(url, body, params, this, this);
        // A tag lets callers cancel with RequestQueue.cancelAll(tag); a null tag leaves the
        // request untagged.
        if (tag != null) postRequest.setTag(tag);
        lastRequest = postRequest;
        return postRequest;
    }

    public GetRequest createGetRequest(String url, Map<String, String> params, Object tag) {
        GetRequest getRequest = new GetRequest(url, params, this, this);
        if (tag != null) getRequest.setTag(tag);
        lastRequest = getRequest;
        return getRequest;
    }

    public DeleteRequest createDeleteRequest(String url, Map<String, String> params, Object tag) {
        DeleteRequest deleteRequest = new DeleteRequest(url, params, this, this);
        if (tag != null) deleteRequest.setTag(tag);
        lastRequest = deleteRequest;
        return deleteRequest;
    }

    public void sendPost(HashMap<String, String> headers, String url, String body, Map<String, String> params, Object tag) {
        BaseRequest baseRequest = createPostRequest(url, body, params, tag);
        // Null or empty headers make BaseRequest.getHeaders fall back to Volley's defaults.
        baseRequest.setHeaders(headers);
        sendRequest(baseRequest);
    }

    public void sendGet(HashMap<String, String> headers, String url, Map<String, String> params, Object tag) {
        BaseRequest baseRequest = createGetRequest(url, params, tag);
        baseRequest.setHeaders(headers);
        sendRequest(baseRequest);
    }

    public void sendDelete(HashMap<String, String> headers, String url, Map<String, String> params, Object tag) {
        BaseRequest baseRequest = createDeleteRequest(url, params, tag);
        baseRequest.setHeaders(headers);
        sendRequest(baseRequest);
    }

    public void sendRequest(BaseRequest request) {
        StringBuilder log = new StringBuilder();
        // The casts follow the method code, so a POST must be a PostRequest and a DELETE a
        // DeleteRequest, or a ClassCastException is thrown; other methods are queued without log
        // lines.
        if (request.getMethod() == Request.Method.POST) {
            String body = ((PostRequest) request).getBodyText();
            Map<String, String> paramMap = ((PostRequest) request).getParamMap();
            if (body == null) body = "";
            String params = "";
            if (paramMap != null) params = DigestUtil.toQueryString(paramMap);
            DebugLog.logDebug("post请求： " + request.getRequestUrl());
            DebugLog.logDebug("请求内容： " + body);
            DebugLog.logDebug("请求参数： " + params);
            log.append("post请求： " + request.getRequestUrl());
            log.append("请求内容： " + body);
            log.append("请求参数： " + params);
        } else if (request.getMethod() == Request.Method.GET) {
            DebugLog.logDebug("get请求： " + request.getRequestUrl());
            log.append("get请求： " + request.getRequestUrl());
        } else if (request.getMethod() == Request.Method.DELETE) {
            Map<String, String> paramMap = ((DeleteRequest) request).getParamMap();
            String params = "";
            if (paramMap != null) params = DigestUtil.toQueryString(paramMap);
            DebugLog.logDebug("delete请求： " + request.getRequestUrl());
            DebugLog.logDebug("请求参数： " + params);
            log.append("delete请求： " + request.getRequestUrl());
            log.append("请求参数： " + params);
        }
        // Written to the file log only while DebugLog.enabled is true.
        if (DebugLog.enabled) FileUtil.logResponse("" + log.toString());
        // The start time goes on the request being queued.
        request.setStartTime(System.currentTimeMillis());
        queue.add(request);
    }

    @Override
    public void onResponse(String response) {
        lastRequest.setEndTime(System.currentTimeMillis());
        // Elapsed milliseconds: a start of 1000 and an end of 1350 give 350.
        long offset = lastRequest.getEndTime() - lastRequest.getStartTime();
        DebugLog.logDebug("耗时:" + offset + "ms,,,,响应数据：" + response);
        if (DebugLog.enabled) FileUtil.logResponse("耗时:" + offset + "ms,响应数据：" + response);
        if (callback != null) {
            ResponseData2 data = new ResponseData2();
            // The headers come from lastRequest, where parseNetworkResponse saved them; they are
            // null if that request has not been parsed.
            data.headers = lastRequest.getResponseHeaders();
            data.body = response;
            callback.onSuccess(data);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorMessageHelper result = new ErrorMessageHelper(error);
        error.printStackTrace();
        if (DebugLog.enabled) FileUtil.logResponse("" + error.getMessage());
        // Without a callback, the error is only printed and logged.
        if (callback != null) callback.onError(result);
    }
}
