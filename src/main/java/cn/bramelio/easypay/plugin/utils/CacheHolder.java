/*
 * Holds the single ImageCache, created when ImageCache.getInstance first loads this holder class.
 */
package cn.bramelio.easypay.plugin.utils;

final class CacheHolder
{
    static ImageCache instance = new ImageCache((byte) 0);
}
