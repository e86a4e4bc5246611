// Stand-in for the Xiaoneng chat SDK's plus-menu callback (obfuscated name j): told the name of a clicked self-defined function.
package cn.xiaoneng.uiapi;

public interface OnPlusFunctionClickListener {
    void onPlusFunctionClick(String name);
}
