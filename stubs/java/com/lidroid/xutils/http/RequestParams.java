// Stand-in for xUtils' RequestParams: headers, query-string, body and file parameters.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> body = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    /** Adds a header. */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Adds a body parameter. */
    public void addBodyParameter(String name, String value) {
        body.put(name, value);
    }

    /** Adds a query-string parameter. */
    public void addQueryStringParameter(String name, String value) {
        query.put(name, value);
    }

    /** Adds a file to the multipart body. */
    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }
}
