/*
 * Hands an AsyncTask's outcome to a ResultCallback: a completed run passes its result to onResult,
 * and a cancelled run calls onCancelled. Subclasses supply only the background work.
 */
package com.melvarel.zycp.forum.utils;

import android.os.AsyncTask;

public abstract class CallbackTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    private ResultCallback<Result> callback;

    public CallbackTask(ResultCallback<Result> callback) {
        super();
        this.callback = callback;
    }

    /**
     * 执行取消操作
     */
    public void cancelTask() {
        // A task that has already finished is left alone; otherwise cancel(true) may also
        // interrupt the worker thread.
        if (this.getStatus() == Status.FINISHED) {
            return;
        } else {
            this.cancel(true);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if(this.callback != null) {
        	this.callback.onResult(result);
        }
    }
    
    

    @Override
	protected void onCancelled() {
        super.onCancelled();
        if(this.callback != null) {
        	this.callback.onCancelled();
        }
        // Dropped after cancelling, so onCancelled reaches the callback at most once and the
        // listener is not kept.
        this.callback = null;
    }



	public interface ResultCallback<Result> {
        public void onResult(Result result);
        public void onCancelled();
    }
}
