package cn.bramelio.easypay.plugin.view.builder;

/**
 * MATERIAL: a flat field with no box background, drawn by EditTextBuilder.
 */
public enum InputStyle {
    MATERIAL
}
