/*
 * Runs work off the calling thread in the manner of Android's AsyncTask. execute or
 * executeOnExecutor moves a PENDING task to RUNNING, calls onPreExecute on the caller's thread,
 * stores the params on the worker and hands the FutureTask to an executor. When the future
 * completes, TaskFuture passes the outcome to deliverResultIfActive, which posts it to a static
 * Handler. handleMessage then calls finish, which chooses onPostExecute or onCancelledWithResult
 * and marks the task FINISHED. By default execute uses the serial executor.
 */
package com.zenbevio.secure.async;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask
{
    public enum Status
    {
        PENDING,
        RUNNING,
        FINISHED,
    }

    private static final ThreadFactory threadFactory = new TaskThreadFactory();
    /**
     * Holds at most 10 queued runnables; the pool grows past its 5 core threads only when this
     * queue is full, up to 128 threads, and idle extra threads end after 1 second.
     */
    private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);

    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    public static final Executor serialExecutor = new SerialExecutor();
    private static final ResultHandler handler = new ResultHandler();

    /**
     * volatile, so a change of default executor is seen by all threads; it starts as the serial
     * executor.
     */
    private static volatile Executor defaultExecutor = serialExecutor;

    private volatile Status status;

    private final AtomicBoolean cancelled;

    /**
     * Package-private and read by deliverResultIfActive; once it is set, that method posts
     * nothing.
     */
    final AtomicBoolean taskInvoked;

    private final WorkerCallable worker;

    private final FutureTask future;

    public BackgroundTask()
    {
        status = BackgroundTask.Status.PENDING;
        cancelled = new AtomicBoolean();
        taskInvoked = new AtomicBoolean();

        worker = new TaskWorker(this);
        future = new TaskFuture(this, worker);
    }

    /**
     * Called from TaskFuture.done, and posts the result only while taskInvoked is still false.
     */
    void deliverResultIfActive(Object result)
    {
        if (!taskInvoked.get())
        {
            postResult(result);
        }
    }

    final Object postResult(Object result)
    {
        // A what of 1 selects the finish branch in ResultHandler; the result is wrapped in a
        // one-element array inside TaskParams, which handleMessage unpacks as params[0].
        Message message = handler.obtainMessage(1, new TaskParams(this, new Object[] {
            result
        }));
        message.sendToTarget();
        return result;
    }

    /**
     * Runs on the handler's thread; a cancelled task never gets onPostExecute, even when its work
     * produced a result.
     */
    private void finish(Object result)
    {
        if (isCancelled())
        {
            onCancelledWithResult(result);
        }
        else
        {
            onPostExecute(result);
        }
        status = BackgroundTask.Status.FINISHED;
    }

    public final BackgroundTask executeOnExecutor(Executor executor, Object... params)
    {
        // A task runs only once: RUNNING and FINISHED both throw, so status must be PENDING on
        // entry.
        if (status != BackgroundTask.Status.PENDING)
        {
            switch (status)
            {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");

                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        // Status is set before onPreExecute, and the params are stored before the future is
        // submitted, so the worker sees them when it runs.
        status = BackgroundTask.Status.RUNNING;
        onPreExecute();
        worker.params = params;
        executor.execute(future);
        return this;
    }

    protected abstract Object doInBackground(Object... params);

    protected void onCancelled()
    {
    }

    protected void onCancelledWithResult(Object result)
    {
        onCancelled();
    }

    protected void onPostExecute(Object result)
    {
    }

    protected void onPreExecute()
    {
    }

    protected void onProgressUpdate(Object... values)
    {
    }

    /**
     * The flag is set before the future is cancelled, so isCancelled already reports true when
     * finish runs and the cancel path is chosen.
     */
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled()
    {
        return cancelled.get();
    }

    public final BackgroundTask execute(Object... params)
    {
        return executeOnExecutor(defaultExecutor, params);
    }

    // Runs the queued tasks one after another on the thread pool
    static class SerialExecutor implements Executor
    {

        final TaskQueue tasks = new TaskQueue();
        Runnable active;

        /**
         * Takes the next queued wrapper, if any, and hands it to the shared pool; it is
         * synchronized with execute so that active and the queue change together.
         */
        protected synchronized void scheduleNext()
        {
            if ((active = tasks.poll()) != null)
            {
                threadPoolExecutor.execute(active);
            }
        }

        @Override
        public synchronized void execute(final Runnable r)
        {
            // Each runnable is wrapped before it is queued, and scheduling starts only when
            // nothing is active, so a call made while another task runs just adds to the queue.
            tasks.offer(new SerialRunnable(this, r));
            if (active == null)
            {
                scheduleNext();
            }
        }

    }

    static abstract class WorkerCallable implements Callable
    {

        Object params[];

        WorkerCallable()
        {
        }
    }

    private static class ResultHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            // A what of 1 finishes the task with the single result, a what of 2 forwards all
            // params as progress values, and other codes are ignored.
            TaskParams result = (TaskParams)msg.obj;
            switch (msg.what)
            {
                case 1:
                    result.task.finish(result.params[0]);
                    break;

                case 2:
                    result.task.onProgressUpdate(result.params);
                    break;
            }
        }

    }

    private static class TaskParams
    {

        final BackgroundTask task;
        final Object params[];

        TaskParams(BackgroundTask task, Object... params)
        {
            this.task = task;
            this.params = params;
        }
    }

}
