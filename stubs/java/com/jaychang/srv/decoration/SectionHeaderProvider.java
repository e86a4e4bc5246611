// Stand-in for SimpleRecyclerView's section header provider, SectionHeaderProvider (com.jaychang:simplerecyclerview, not served; no caller uses its members).
package com.jaychang.srv.decoration;

public interface SectionHeaderProvider<T> {
}
