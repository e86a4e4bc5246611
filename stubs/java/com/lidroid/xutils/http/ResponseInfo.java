// Stand-in for xUtils' ResponseInfo: the response info under its public name, result holding the result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> extends d<T> {
    public final T result;

    public ResponseInfo(T result) {
        super(result);
        this.result = result;
    }
}
