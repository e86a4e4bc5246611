/*
 * Receives the fetch-complete message on the loader's Looper thread and applies the result.
 */
package cn.bramelio.easypay.plugin.utils;

import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler
{
    final AsyncImageLoader loader;

    ImageHandler(AsyncImageLoader asyncImageLoader)
    {
        loader = asyncImageLoader;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (message.what != 1)
        {
            return;
        }
        // A null drawable is neither shown nor cached, so a later load of the same URL fetches
        // again.
        if (loader.drawable != null)
        {
            loader.target.setImageDrawable(loader.drawable);
            AsyncImageLoader.drawableCache.put(loader.url
                    , loader.drawable);
        }
    }
}
