/*
 * Volley DELETE request whose params are appended to the url as a query string. buildUrl is static
 * because it runs inside the super call, before any field exists. getParams returns the same map,
 * with null keys and values replaced by empty strings. getBody sends the given body text if there
 * is one; otherwise it uses Volley's default, which encodes the map from getParams. The short
 * constructor passes no body text.
 */
package com.stone.android.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.stone.android.util.DigestUtil;

import java.util.Iterator;
import java.util.Map;

public class DeleteRequest extends BaseRequest {
    private Map<String, String> params;
    private String baseUrl;
    private String body;

    public DeleteRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(url, null, params, listener, errorListener);
    }

    private static String buildUrl(String url, Map<String, String> params){
        if (params != null){
            // Adds '?' only when the url doesn't already end with one; null params leave the url
            // unchanged.
            if (!url.endsWith("?")) {
                url += "?";
            }
            url += DigestUtil.toQueryString(params, "UTF-8");
        }
        return url;
    }

    public DeleteRequest(String url, String body, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.DELETE, buildUrl(url, params), listener, errorListener);
        // baseUrl keeps the url as passed in, without the query string added by buildUrl.
        this.baseUrl = url;
        this.body = body;
        this.params = params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Body text is encoded with the platform default charset.
        return body == null ? super.getBody() : body.getBytes();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        try {
            if (params != null) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Nulls become empty strings so that form encoding of these params never meets
                    // a null key or value.
                    if (key == null) key = "";
                    if (value == null) value = "";
                    params.put(key, value);
                }
            }
        } catch (Exception e) {
        }

        return params == null ? super.getParams() : params;
    }

    public Map<String, String> getParamMap() {
        return params;
    }
}
