/*
 * Keeps one Volley RequestQueue for the app and sends each request by wrapping that queue in a new
 * RequestSender. init must run before any request or cancel, because requestQueue stays null until
 * then. Each call's tag is passed to the sender so that cancelRequests can later drop matching
 * requests.
 */
package com.stone.android.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.stone.android.sender.RequestSender;

import java.util.HashMap;

public class RequestManager {

    private static RequestManager sInstance;

    private RequestQueue requestQueue;

    public static RequestManager getInstance() {
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                sInstance = new RequestManager();
            }
        }

        return sInstance;
    }

    public void init(Context context) {
        // A second call replaces the queue, and requests still on the old queue can no longer be
        // cancelled here.
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * @param url            url
     * @param paramsString   参数字符串
     * @param paramsMap      参数字典
     * @param headers        请求头
     * @param requestCallback 回调
     * @param tag            取消请求时使用
     */
    public void request(String url, String paramsString, HashMap<String, String> paramsMap, HashMap<String, String> headers, RequestCallback requestCallback, Object tag) {
        RequestSender.create(requestQueue, requestCallback).sendPost(headers, url, paramsString, paramsMap, tag);
    }

    public void getRequest(String url,  HashMap<String, String> paramsMap, HashMap<String, String> headers, RequestCallback requestCallback, Object tag) {
        RequestSender.create(requestQueue, requestCallback).sendGet(headers, url, paramsMap, tag);
    }

    public void postRequest(String url, HashMap<String, String> paramsMap, HashMap<String, String> headers, RequestCallback requestCallback, Object tag) {
        RequestSender.create(requestQueue, requestCallback).sendDelete(headers, url, paramsMap, tag);
    }

    public void cancelRequests(Object tag) {
        // Cancels requests whose tag equals this one; Volley rejects a null tag with
        // IllegalArgumentException.
        requestQueue.cancelAll(tag);
    }

    public void cancelAll() {
        // The filter accepts every request, so all pending requests are cancelled whatever their
        // tag.
        RequestQueue.RequestFilter filter = new RequestQueue.RequestFilter() {

            @Override
            public boolean apply(Request<?> request) {
                return true;
            }

        };

        requestQueue.cancelAll(filter);
    }
}
