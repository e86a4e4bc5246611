// Stand-in for SimpleRecyclerView's SnapAlignment (com.jaychang:simplerecyclerview, not served).
package com.jaychang.srv.behavior;

public enum SnapAlignment {
    CENTER, START
}
