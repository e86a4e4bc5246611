// Stand-in for SimpleRecyclerView's section header provider under its obfuscated name a.e (no caller uses its members).
package com.jaychang.srv.a;

public interface e<T> {
}
