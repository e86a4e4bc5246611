package com.stone.android.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件读写：缓存、请求日志和崩溃日志，都放在外部存储的zycp目录下
 */
public class FileUtil {
    private static final String ROOT = "zycp";
    private static final String RESPONSE_LOG = ROOT + "/log/reponseLog.txt";
    private static final String ERROR_LOG = ROOT + "/log/errorLog.txt";
    private static final String HOME_CACHE = ROOT + "/cache/home_data_cache.json";

    /**
     * 读出整个文件，文件不存在或读取失败时返回空串
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 覆盖写入首页数据缓存
     */
    public static void writeCacheData(String data) {
        write(HOME_CACHE, data, false);
    }

    /**
     * 追加一条请求日志
     */
    public static void logResponse(String text) {
        write(RESPONSE_LOG, stamp(text), true);
    }

    /**
     * 追加一条崩溃日志
     */
    public static void logError(String text) {
        write(ERROR_LOG, stamp(text), true);
    }

    private static String stamp(String text) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + text + "\r\n";
    }

    private static void write(String relativePath, String text, boolean append) {
        if (text == null) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
