/*
 * Process-wide singleton map from a request URI to a cached object, read only once: get removes
 * the entry as it returns it.
 */
package com.melvarel.zycp.vote;

import java.util.HashMap;

/**
 * 内存数据缓存类
 */
public class MemoryCache {

    private static MemoryCache sInstance;

    private HashMap<String, Object> entries = new HashMap<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        if (sInstance == null) {
            sInstance = new MemoryCache();
        }
        return sInstance;
    }

    /**
     * 获取对象，取出后即从缓存中移除
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String requestUri, Class<T> cls) {
        // A second get for the same key returns null. cls only fixes T and no type check is made,
        // so a mismatch surfaces as a ClassCastException where the caller uses the result.
        Object object = null;
        try {
            object = entries.get(requestUri);
            remove(requestUri);
        } catch (Exception e) {
            object = null;
        }
        return (T) object;
    }

    public void remove(String requestUri) {
        entries.remove(requestUri);
    }

}
