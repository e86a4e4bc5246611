// Stand-in for SimpleRecyclerView's SimpleCell (com.jaychang:simplerecyclerview, not served); its obfuscated e carries the members.
package com.jaychang.srv;

public abstract class SimpleCell {
}
