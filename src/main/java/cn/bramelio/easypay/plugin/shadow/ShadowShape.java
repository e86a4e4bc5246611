package cn.bramelio.easypay.plugin.shadow;

public enum ShadowShape {
    rect
}
