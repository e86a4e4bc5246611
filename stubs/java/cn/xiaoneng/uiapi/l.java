// Stand-in for the Xiaoneng chat SDK's chat-closed callback (obfuscated name).
package cn.xiaoneng.uiapi;

public interface l {
    void f_();
}
