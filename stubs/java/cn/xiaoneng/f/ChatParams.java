// Stand-in for the Xiaoneng chat SDK's chat parameters (obfuscated names c_2, d, e and f): the start page's title and url, and the visitor's avatar url.
package cn.xiaoneng.f;

public class ChatParams {
    public String startPageTitle;
    public String startPageUrl;
    public String visitorAvatarUrl;
}
