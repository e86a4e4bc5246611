// Stand-in for xUtils' response info (obfuscated name): a holds the result.
package com.lidroid.xutils.http;

public class d<T> {
    public final T a;

    public d(T a) {
        this.a = a;
    }
}
