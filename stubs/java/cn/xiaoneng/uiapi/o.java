// Stand-in for the Xiaoneng chat SDK's message-added callback (obfuscated name).
package cn.xiaoneng.uiapi;

public interface o {
    void g_();
}
