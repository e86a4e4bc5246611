/*
 * Formats an ImageAsset may declare; ImageCache decodes only PNG.
 */
package cn.bramelio.easypay.plugin.utils;

public enum ImageFormat
{
    PNG, NINE_PNG
}
