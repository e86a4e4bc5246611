/*
 * Plain mutable holder for a view's on-screen x and y in pixels, filled by
 * DialogLayouts.getScreenLocation.
 */
package cn.bramelio.easypay.plugin.utils;

public final class ScreenLocation {
    public int screenX;
    public int screenY;

    public ScreenLocation() {}
}
