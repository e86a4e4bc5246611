package cn.bramelio.easypay.plugin.view.loading;

public enum HudStyle {
    SPIN_INDETERMINATE
}
