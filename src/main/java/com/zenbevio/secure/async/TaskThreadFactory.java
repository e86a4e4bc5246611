package com.zenbevio.secure.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "AsyncTask #1", "AsyncTask #2", ...
 */
class TaskThreadFactory implements ThreadFactory
{
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r)
    {
        return new Thread(r, "AsyncTask #" + count.getAndIncrement());
    }
}
