// Stand-in for the Xiaoneng chat SDK's FunctionItem: one plus-menu function.
package cn.xiaoneng.uiapi;

public class FunctionItem {
    public EPlusFunctionType type;
    public String name;
    public int iconRes;

    public FunctionItem(EPlusFunctionType type, String name, int iconRes) {
        this.type = type;
        this.name = name;
        this.iconRes = iconRes;
    }
}
