/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DownloadTask): one ranged download of a movie file for a DownloadTaskListener (a
 * DownloadWorkerGroup). start asks for bytes offset to offset + length - 1 (length 0: to the end)
 * with a Range header; the answer's status is routed by DownloadResponseTask, and its body read in
 * 8 KB steps by StreamReadTask into the sink, which hands the bytes to the listener. finish tells
 * the listener that this request is done (it asks for the next range or completes), fail reports
 * an error. A cancelled task tells its listener nothing more. The steps run on the task's own
 * thread, which ends with the task.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

public class DownloadTask {
    public final HandlerThread thread = new HandlerThread("FiveMovieDownload");
    public final Handler handler;

    @NonNull
    public final DownloadConfig config;
    @NonNull
    public final DownloadTaskListener listener;
    @NonNull
    public final ResponseReader responseReader;
    public boolean cancelled;
    public HttpConnection connection;
    public NetworkConnection source;
    public final Sink sink = new Sink();

    /** Where the body's bytes go: to the listener, while the task is not cancelled. */
    public class Sink {
        public void write(byte[] data, int length) {
            if (!isCancelled()) {
                listener.onDataReceived(data, length);
            }
        }

        public void close() {
        }
    }

    public DownloadTask(@NonNull DownloadConfig config, @NonNull DownloadTaskListener listener, @NonNull ResponseReader responseReader) {
        this.config = config;
        this.listener = listener;
        this.responseReader = responseReader;
        this.cancelled = false;
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Starts the download of length bytes from offset (0 means up to the end).
     */
    public void start(final int offset, final int length) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    thread.quitSafely();
                    return;
                }
                Result<HttpConnection> created = responseReader.createRequest(config.url, "GET", null, null, null, 10000, 10000);
                if (!created.succeeded) {
                    thread.quitSafely();
                    listener.onError(created.error);
                    return;
                }
                connection = created.value;
                source = connection;
                connection.connection.setRequestProperty("Range", "bytes=" + offset + "-" + (length == 0 ? "" : offset + length - 1));
                listener.onRequestStarted();
                VoidResultTask connected = connection.connect();
                if (!connected.succeeded) {
                    fail(DownloadTask.this, connected.error);
                    return;
                }
                handler.post(new DownloadResponseTask(DownloadTask.this));
            }
        });
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        synchronized (this) {
            cancelled = true;
        }
    }

    /** After the status: the body is read. */
    public void scheduleNext() {
        handler.post(new StreamReadTask(this));
    }

    public void readNext() {
        handler.post(new StreamReadTask(this));
    }

    /** This request is done: the listener goes on with the next range, or completes. */
    public void finish() {
        close();
        if (!isCancelled()) {
            listener.download();
        }
    }

    public void close() {
        if (connection.connection != null) {
            connection.close();
        }
        thread.quitSafely();
    }

    public static void fail(DownloadTask task, DetailedError error) {
        task.close();
        if (!task.isCancelled()) {
            task.listener.onError(error);
        }
    }
}
