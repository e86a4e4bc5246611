/*
 * Builds a text crash report for an uncaught exception, writes it through FileUtil.logError, then
 * passes the exception on to the handler that was default when the singleton was created.
 * getInstance keeps the first context given and that earlier handler in static fields; later calls
 * ignore their argument. Installing the instance as the default handler is left to the caller.
 * That must come after getInstance, or the captured handler would be this one.
 */
package com.stone.android.crash;

import android.content.Context;
import android.os.Build;

import com.stone.android.util.FileUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Date;

/**
 * 捕获App中未处理的异常，将崩溃信息写入日志后交给原先的默认处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    private static CrashHandler instance;

    private static Context context;

    /**
     * 系统默认的UncaughtException处理类
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    /**
     * 单例模式获取CrashHandler实例
     *
     * @return CrashHandler
     */
    public static synchronized CrashHandler getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new CrashHandler();
            context = applicationContext;
            // getDefaultUncaughtExceptionHandler is static, so the current thread plays no part;
            // the result may be null.
            defaultHandler = Thread.currentThread().getDefaultUncaughtExceptionHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        StringBuilder builder = new StringBuilder();
        try {
            // 获取版本号
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            builder.append("......................." + new Date(System.currentTimeMillis()).toLocaleString() + "........................");
            builder.append("\r\n");
            builder.append("错误信息\n");
            builder.append("版本号:" + versionName + "\r\n");
            builder.append(sw.toString());
            builder.append("\r\n");
            // Reflects over Build's static fields, such as MODEL and MANUFACTURER, appending one
            // name=value line each; get(null) works because they are static.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String result = field.getName() + "=" + String.valueOf(field.get(null));
                builder.append(result + "\r\n");
            }
            builder.append("\r\n");
            builder.append(".......................分割线........................");
            builder.append("\r\n");
            builder.append("\r\n");
            FileUtil.logError(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The previous handler runs after the log is written, or after any failure above is
            // printed.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }

    }
}
