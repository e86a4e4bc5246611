// Stand-in for the Xiaoneng chat SDK's plus-menu callback (obfuscated name): told the name of a clicked self-defined function.
package cn.xiaoneng.uiapi;

public interface j {
    void b_(String name);
}
