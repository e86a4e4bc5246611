/*
 * Holds the single NativeLoader, created when NativeLoader.getInstance first loads this class.
 */
package cn.bramelio.easypay.plugin.utils;

final class NativeLoaderHolder
{
    static NativeLoader instance = new NativeLoader((byte) 0);
}
