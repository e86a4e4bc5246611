// Stand-in for the Xiaoneng chat SDK's unread-message callback (obfuscated name).
package cn.xiaoneng.uiapi;

public interface k {
    void a(String settingId, String name, String text, int unreadCount);
}
