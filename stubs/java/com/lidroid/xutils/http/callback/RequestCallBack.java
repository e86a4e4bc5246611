// Stand-in for xUtils' RequestCallBack: the request callback under its public names.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.exception.HttpException;

public abstract class RequestCallBack<T> extends d<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    @Override
    public final void a(com.lidroid.xutils.http.d<T> responseInfo) {
        onSuccess((ResponseInfo<T>) responseInfo);
    }

    @Override
    public final void a(HttpException error, String msg) {
        onFailure(error, msg);
    }
}
