// Stand-in for the Xiaoneng chat SDK's EPlusFunctionType: kinds of plus-menu functions.
package cn.xiaoneng.uiapi;

public enum EPlusFunctionType {
    DEFAULT_EVALUATE, SELFDEFINE
}
