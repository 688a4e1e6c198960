/*
 * Builds a TrackingSender task for the RetryHandler's sender and request and runs it on
 * AsyncTask's shared thread pool, so it can run in parallel with other tasks.
 */
package unnamed;

import android.os.AsyncTask;

public class ExecuteTaskRunnable implements Runnable {
    public final RetryHandler params;

    public ExecuteTaskRunnable(RetryHandler params) {
        this.params = params;
    }

    @Override
    public void run() {
        RetryHandler retryHandler = this.params;
        retryHandler.sender.buildTask(retryHandler.request).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
