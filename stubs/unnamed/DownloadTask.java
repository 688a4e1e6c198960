/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DownloadTask): one ranged download of a movie file for a DownloadTaskListener. The Five
 * delivery servers are not reachable from here, so no connection is made: a started task reports
 * a connection error to its listener, and a cancelled task reports nothing more.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DownloadTask {
    @NonNull
    public final DownloadConfig config;
    @NonNull
    public final DownloadTaskListener listener;
    @NonNull
    public final ResponseReader responseReader;
    public boolean cancelled;

    public DownloadTask(@NonNull DownloadConfig config, @NonNull DownloadTaskListener listener, @NonNull ResponseReader responseReader) {
        this.config = config;
        this.listener = listener;
        this.responseReader = responseReader;
        this.cancelled = false;
    }

    /**
     * Starts the download of length bytes from offset (0 means up to the end).
     */
    public void start(int offset, int length) {
        synchronized (this) {
            if (cancelled) {
                return;
            }
        }
        listener.onError(new DetailedError(ErrorCode.NETWORK_CONNECTION_ERROR,
                String.format("Download not available: URL: %s, offset: %d, length: %d", config.url, offset, length), null));
    }

    public void cancel() {
        synchronized (this) {
            cancelled = true;
        }
    }
}
