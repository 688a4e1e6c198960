/*
 * Base of the OM SDK's queued background tasks: each task carries the callback it reports to and,
 * once queued, the listener (the TaskExecutor) that is told when it has finished so the next task
 * can start.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class AdCallbacks2 extends AsyncTask<Object, Void, Object> {

    public interface JsonResponseCallback {
    }

    public interface TaskListener {
        void onFinish();
    }

    public final JsonResponseCallback callback;
    public TaskListener taskListener;

    public AdCallbacks2(JsonResponseCallback callback) {
        this.callback = callback;
    }

    public void start(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public void onPostExecute(Object result) {
        if (taskListener != null) {
            taskListener.onFinish();
        }
    }
}
