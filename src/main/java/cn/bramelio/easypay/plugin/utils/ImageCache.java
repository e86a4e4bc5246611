/*
 * Scales packed image assets to a requested size, and provides a singleton whose map clear empties
 * before asking for garbage collection.
 */
package cn.bramelio.easypay.plugin.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import cn.bramelio.easypay.plugin.config.SdkConfig;

public final class ImageCache
{
    private HashMap cache = new java.util.HashMap();

    private ImageCache()
    {
    }

    ImageCache(byte unused)
    {
        this();
    }

    /**
     * width and height are in dp and are converted with Screen.dpToPx. Non-PNG formats and failed
     * reads give null, and the decoded drawable must be a BitmapDrawable for the cast to succeed.
     */
    public static Drawable loadScaledDrawable(final ImageAsset asset, final int width, final int height)
    {
        final Drawable source = (asset.getFormat() != ImageFormat.PNG) ? (null)
                : (Drawables.loadAssetDrawable(asset.getPos()));
        return (source == null) ? (null) : (new BitmapDrawable(
                SdkConfig.getContext().getResources(), Bitmap.createScaledBitmap(
                ((BitmapDrawable) source).getBitmap(),
                Screen.dpToPx(width), Screen.dpToPx(height), true)));
    }


    public static ImageCache getInstance()
    {
        return CacheHolder.instance;
    }

    public final void clear()
    {
        this.cache.clear();
        System.gc();
    }
}
