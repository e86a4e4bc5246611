package com.zenbevio.secure.async;

/**
 * Runs one queued task and then lets the serial executor start the next one.
 */
class SerialRunnable implements Runnable
{
    final BackgroundTask.SerialExecutor executor;
    private final Runnable task;

    SerialRunnable(BackgroundTask.SerialExecutor executor, Runnable task)
    {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run()
    {
        try
        {
            task.run();
        }
        finally
        {
            executor.scheduleNext();
        }
    }
}
