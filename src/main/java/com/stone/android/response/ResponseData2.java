/*
 * Headers and decoded body of one successful response, filled by RequestSender.onResponse.
 */
package com.stone.android.response;

import java.util.Map;

public class ResponseData2 {
    public Map<String, String> headers;
    public String body;
}
