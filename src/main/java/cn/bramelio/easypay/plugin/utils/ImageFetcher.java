/*
 * Runs on the loader's background thread: downloads the image, decodes it, stores it in the loader
 * and signals the loader's handler.
 */
package cn.bramelio.easypay.plugin.utils;

import android.graphics.drawable.Drawable;
import android.os.Message;

import java.io.InputStream;

final class ImageFetcher implements Runnable
{
    final AsyncImageLoader loader;

    ImageFetcher(AsyncImageLoader asyncImageLoader)
    {
        loader = asyncImageLoader;
    }

    public final void run()
    {
        InputStream inputStream = Http.openStream(loader.url);
        Drawable d = Drawable
                .createFromStream(inputStream, "src");
        ProxyInjector.closeQuietly(inputStream);
        // The drawable is stored before the message is sent, so the handler sees it; what = 1 is
        // the only code ImageHandler acts on.
        loader.drawable = d;
        Message message = new Message();
        message.what = 1;
        loader.handler.sendMessage(message);
    }
}
