package com.melvarel.zycp.view;

/**
 * DraggableGridView 中一个格子被拖到新位置后回调
 */
public interface OnRearrangeListener {
    void onRearrange(int oldIndex, int newIndex);
}
