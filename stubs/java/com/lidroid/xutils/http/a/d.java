// Stand-in for xUtils' request callback (obfuscated names): progress, success and failure, called on the main thread.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.http.exception.HttpException;

public abstract class d<T> {

    public void a(long total, long current, boolean isUploading) {
    }

    public abstract void a(com.lidroid.xutils.http.d<T> responseInfo);

    public abstract void a(HttpException error, String msg);
}
