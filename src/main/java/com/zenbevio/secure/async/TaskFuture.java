/*
 * Links the FutureTask that wraps a BackgroundTask's worker to its owner. When the future
 * completes, done reads the outcome and passes it to deliverResultIfActive, or passes null if the
 * future was cancelled.
 */
package com.zenbevio.secure.async;

import com.zenbevio.secure.util.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask
{
    
    final BackgroundTask owner;
    
    TaskFuture(BackgroundTask backgroundtask, Callable callable)
    {
        super(callable);
        owner = backgroundtask;
    }
    
    @Override
    protected void done()
    {
        try
        {
            // get does not block here because done runs after completion; it returns the worker's
            // value or throws for failure or cancellation.
            owner.deliverResultIfActive(get());
        }
        catch (InterruptedException e)
        {
            Logger.error("AsyncTask",
                    "An error occured while executing doInBackground()",
                    e);
            
        }
        catch (ExecutionException e)
        {
            // A failure in the worker is rethrown as a RuntimeException carrying the original
            // cause, on the thread that completed the future.
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        }
        catch (CancellationException e1)
        {
            // Cancellation delivers null, which finish routes to onCancelledWithResult because the
            // cancelled flag is already set.
            owner.deliverResultIfActive(null);
        }
    }
    
}
