// Stand-in for the Xiaoneng chat SDK's chat-closed callback (obfuscated name l).
package cn.xiaoneng.uiapi;

public interface OnChatClosedListener {
    void onChatClosed();
}
