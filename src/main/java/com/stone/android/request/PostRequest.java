/*
 * Volley POST request to the url as given, carrying either raw body text or a params map. getBody
 * prefers the body text, encoded with the platform default charset. When that text is null,
 * Volley's default body encodes the map from getParams, where null keys and values become empty
 * strings. getBodyText and getParamMap expose both to RequestSender's logging.
 */
package com.stone.android.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Iterator;
import java.util.Map;

public class PostRequest extends BaseRequest {
    private Map<String, String> params;
    private String baseUrl;
    private String body;

    public PostRequest(String url, String body, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.baseUrl = url;
        this.body = body;
        this.params = params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A non-null body wins, so the params are then not in the body at all.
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
                    if (key == null) key = "";
                    if (value == null) value = "";
                    params.put(key, value);
                }

            }
        } catch (Exception e) {
        }
        return params == null ? super.getParams() : params;
    }

    public String getBodyText(){
        return body;
    }

    public Map<String, String> getParamMap() {
        return params;
    }
}
