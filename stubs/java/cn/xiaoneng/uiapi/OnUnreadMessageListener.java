// Stand-in for the Xiaoneng chat SDK's unread-message callback (obfuscated name k).
package cn.xiaoneng.uiapi;

public interface OnUnreadMessageListener {
    void onUnreadMessage(String settingId, String name, String text, int unreadCount);
}
