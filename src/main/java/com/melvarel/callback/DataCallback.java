package com.melvarel.callback;

/**
 * 回调接口
 */
public interface DataCallback<T> {

    /**
     * 开始读取数据
     */
    public abstract void onStart();

    /**
     * 读取数据成功
     */
    public abstract void onSuccess(T data);

    /**
     * 读取数据结束
     */
    public abstract void onFinish();

}
