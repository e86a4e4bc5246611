/*
 * Loads an image from a URL into an ImageView, answering from a process-wide cache when it can and
 * otherwise fetching on a new thread. ImageFetcher stores the decoded drawable in this loader and
 * posts a message. ImageHandler then sets it on the target and caches it by URL.
 */
package cn.bramelio.easypay.plugin.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AsyncImageLoader
{
    static Map drawableCache = new HashMap();
    /**
     * The Handler binds to the Looper of the thread that constructs the loader, and that is the
     * thread where the image is later set on the view.
     */
    Handler     handler = new ImageHandler(this);
    ImageView   target;
    Runnable    fetcher = new ImageFetcher(this);
    String      url;
    Drawable    drawable;

    public static void clearCache()
    {
        if (drawableCache.isEmpty())
        {
            return;
        }

        Iterator iterator = drawableCache.keySet().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            Drawable drawable1 = (Drawable)
                    drawableCache.get((String) iterator.next());
        }
        while (true);
        // Empties the URL-to-drawable map shared by every loader, so later loads fetch again.
        drawableCache.clear();
    }


    public final void load(String url, ImageView imageView)
    {
        this.url = url;
        target = imageView;

        if (drawableCache.containsKey(url))
        {
            drawable = (Drawable) drawableCache.get(url);
            imageView.setImageDrawable(drawable);
            return;
        } else
        {
            (new Thread(fetcher)).start();
            return;

        }
    }

}
