// Stand-in for xUtils' HttpUtils: real requests and downloads through HttpURLConnection, on a background thread, answered on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Sends a request; the body is multipart when files are given, else a url-encoded form. */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String target = url;
                    if (!params.query.isEmpty()) {
                        target += (url.contains("?") ? "&" : "?") + encode(params.query);
                    }
                    HttpURLConnection conn = open(target);
                    conn.setRequestMethod(method.name());
                    for (Map.Entry<String, String> header : params.headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    writeBody(conn, params);
                    InputStream in = response(conn);
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    copy(in, text, null, 0);
                    succeed(callback, text.toString("UTF-8"));
                } catch (HttpException e) {
                    fail(callback, e);
                } catch (IOException e) {
                    fail(callback, new HttpException(e));
                }
            }
        });
    }

    /** Downloads url into the file at target. */
    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url);
                    InputStream in = response(conn);
                    File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(in, out, callback, conn.getContentLength());
                    } finally {
                        out.close();
                    }
                    succeed(callback, file);
                } catch (HttpException e) {
                    fail(callback, e);
                } catch (IOException e) {
                    fail(callback, new HttpException(e));
                }
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        return conn;
    }

    private void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        if (params.body.isEmpty() && params.files.isEmpty()) {
            return;
        }
        conn.setDoOutput(true);
        if (params.files.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(encode(params.body).getBytes("UTF-8"));
            out.close();
            return;
        }
        String boundary = "----xutils" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> field : params.body.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                    + field.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> file : params.files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                    + file.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file.getValue());
            copy(in, out, null, 0);
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static InputStream response(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code, conn.getResponseMessage());
        }
        // like the HTTP clients it stands for, it unpacks a gzip answer
        return "gzip".equalsIgnoreCase(conn.getContentEncoding()) ? new java.util.zip.GZIPInputStream(conn.getInputStream())
                : conn.getInputStream();
    }

    private void copy(InputStream in, OutputStream out, final RequestCallBack<File> progress, final long total) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                if (progress != null) {
                    final long done = current;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onLoading(total, done, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private <T> void succeed(final RequestCallBack<T> callback, final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    private void fail(final RequestCallBack<?> callback, final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }
}
