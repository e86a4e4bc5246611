// Stand-in for the Xiaoneng chat SDK's message-added callback (obfuscated name o).
package cn.xiaoneng.uiapi;

public interface OnMessageAddedListener {
    void onMessageAdded();
}
