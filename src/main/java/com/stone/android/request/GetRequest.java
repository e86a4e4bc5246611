/*
 * Volley GET request that carries params only in the url: buildUrl appends '?' if it is missing,
 * then the UTF-8 query string that DigestUtil builds. Null params leave the url as given.
 */
package com.stone.android.request;

import com.android.volley.Response;
import com.stone.android.util.DigestUtil;

import java.util.Map;

public class GetRequest extends BaseRequest {

    public GetRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, buildUrl(url, params), listener, errorListener);
    }

    private static String buildUrl(String url, Map<String, String> params) {
        if (params != null) {
            if (!url.endsWith("?")) {
                url += "?";
            }
            url += DigestUtil.toQueryString(params, "UTF-8");
        }
        return url;
    }
}
