// Stand-in for the Xiaoneng chat SDK's chat parameters (obfuscated names): d start-page title, e start-page url, f visitor avatar url.
package cn.xiaoneng.f;

public class c_2 {
    public String d;
    public String e;
    public String f;
}
