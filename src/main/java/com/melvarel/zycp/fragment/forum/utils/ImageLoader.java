package com.melvarel.zycp.fragment.forum.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.melvarel.zycp.util.ImageUtils;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {


    private static ImageLoader instance;
    private LruCache<String, Bitmap> memoryCache;

    private LinkedList<Runnable> taskQueue;

    private ExecutorService threadPool;
    private int threadCount = 1;
    private Thread loopThread;
    private volatile Semaphore poolSemaphore;
    private volatile Semaphore handlerSemaphore = new Semaphore(0);
    private Type type = Type.LIFO;
    private Handler loopHandler;

    public enum Type {
        FIFO, LIFO
    }

    private ImageLoader(int threadCount, Type type) {
        initLoader(threadCount, type);
    }

    /**
     * Uses double-checked locking on the class; whichever getInstance call runs first fixes the
     * thread count and order, and later arguments are ignored.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null)
                    instance = new ImageLoader(1, Type.LIFO);
            }
        }
        return instance;
    }

    public static ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null)
                    instance = new ImageLoader(threadCount, type);
            }
        }
        return instance;
    }

    private void initLoader(int threadCount, Type type) {

        // The looper thread creates loopHandler; each message submits the next queued task to the
        // pool and then blocks to acquire a poolSemaphore permit.
        loopThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                loopHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        threadPool.execute(getTask());
                        try {
                            poolSemaphore.acquire();
                        } catch (InterruptedException e) {
                        }
                    }

                };
                // handlerSemaphore starts with zero permits, and this release signals that
                // loopHandler has been assigned.
                ImageLoader.this.handlerSemaphore.release();
                Looper.loop();
            }
        };
        loopThread.start();
		/*缓存上限为最大可用内存的八分之一*/
        int maxCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        memoryCache = new LruCache<String, Bitmap>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                // Counts pixel bytes; for example, a 1080x1920 ARGB_8888 bitmap has 4320-byte
                // rows, giving 8,294,400 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };

        threadPool = java.util.concurrent.Executors.newFixedThreadPool(threadCount);
        poolSemaphore = new Semaphore(threadCount);
        taskQueue = new LinkedList<Runnable>();
        // A null type falls back to LIFO, so the newest requests are served first.
        this.type = type == null ? Type.LIFO : type;

    }

    public void displayImage(final String path, final ImageView imageView) {
        ImageUtils.displayImage2(imageView, "file://"+path);
    }

    /**
     * FIFO takes the oldest queued task and LIFO takes the newest; the method is synchronized so
     * queue removals don't interleave.
     */
    private synchronized Runnable getTask() {

        if (type == Type.FIFO)
            return taskQueue.removeFirst();
        else if (type == Type.LIFO)
            return taskQueue.removeLast();
        else
            return null;
    }
}
