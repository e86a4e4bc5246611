// Stand-in for xUtils' RequestParams (obfuscated names): headers, query-string, body and file parameters.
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
    public void a(String name, String value) {
        headers.put(name, value);
    }

    /** Adds a body parameter. */
    public void b(String name, String value) {
        body.put(name, value);
    }

    /** Adds a query-string parameter. */
    public void c(String name, String value) {
        query.put(name, value);
    }

    /** Adds a file to the multipart body. */
    public void a(String name, File file) {
        files.put(name, file);
    }
}
