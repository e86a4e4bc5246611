/*
 * Volley string request that every request type here extends; it fixes a 30-second timeout with no
 * retries and no caching. Volley first calls parseNetworkResponse, which saves the response
 * headers and turns the bytes into a string. It gunzips them and decodes with the header charset,
 * or decodes the raw bytes if that throws. deliverResponse then hands the string to the listener
 * through the overridable dispatchResponse. Headers given to setHeaders replace Volley's defaults
 * when the map is non-empty, and callers stamp the start and end times.
 */
package com.stone.android.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.stone.android.util.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class BaseRequest extends Request {
    private final Response.Listener<String> listener;
    protected String url;
    private Map<String, String> headers;
    /**
     * Shared by every instance: 30000 ms, used as the timeout of the retry policy.
     */
    private static int timeoutMillis = 30 * 1000;
    /**
     * Zero until RequestSender stamps it before queueing; endTime likewise stays zero until
     * onResponse sets it.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Null until a response has been parsed.
     */
    private Map<String, String> responseHeaders;

    @Override
    protected void deliverResponse(Object t) {
        // Volley passes the value built by parseNetworkResponse, which is a String here, so the
        // cast holds.
        dispatchResponse((String) t);
    }

    public BaseRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Zero retries and zero backoff mean a slow or failed request fails after one attempt.
        setRetryPolicy(new DefaultRetryPolicy(timeoutMillis, 0, 0));
        this.listener = listener;
        this.url = url;
        // Volley neither reads this request's response from its cache nor stores it there.
        setShouldCache(false);
    }

    protected void dispatchResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // 响应头信息
        responseHeaders = response.headers;
        String parsed;
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers);
            DebugLog.logDebug(charset);
            DebugLog.logDebug("解压前" + response.data.length + "字节");
            // A body that is not gzip makes GZIPInputStream throw, which lands in the catch below.
            byte[] unzipData = gunzip(response.data);
            DebugLog.logDebug("解压后" + unzipData.length + "字节");
            parsed = new String(unzipData, charset);
        } catch (Exception e) {
            // The fallback decodes the uncompressed bytes with the platform default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /** 解压 */
    public static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int i = gzip.read(buf);
            // read returns -1 at the end of the stream; 2500 decompressed bytes arrive as 1024,
            // 1024, 452, then -1.
            if (i <= 0) {
                break;
            }
            os.write(buf, 0, i);
        }
        return os.toByteArray();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null or empty map falls through to Volley's default headers.
        if (headers != null && headers.size() != 0) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                DebugLog.logDebug(entry.getKey() + "=" + entry.getValue());
            }
            return headers;
        } else {
            return super.getHeaders();
        }
    }

    public String getRequestUrl() {
        return url;
    }

    /** 请求开始时间 */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** 请求结束间 */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /** 请求返回头信息 */
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

}
