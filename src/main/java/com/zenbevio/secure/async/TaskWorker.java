package com.zenbevio.secure.async;

import android.os.Process;

/**
 * The background half of a BackgroundTask: runs doInBackground with the stored params and posts
 * the result.
 */
class TaskWorker extends BackgroundTask.WorkerCallable
{
    final BackgroundTask owner;

    TaskWorker(BackgroundTask owner)
    {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception
    {
        owner.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return owner.postResult(owner.doInBackground(params));
    }
}
