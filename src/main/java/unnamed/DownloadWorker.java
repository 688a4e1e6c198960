/*
 * Contract for a worker that is prepared with an expected size and a progress bridge, fed byte
 * ranges, and can be paused, stopped and queried for state.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface DownloadWorker {
    void feed(byte[] data, int offset, int length, int syncHint);

    boolean isSupported(int mimeType);

    void prepare(int expectedSize, boolean allowConcurrent, @NonNull ProgressBridge progress, boolean fallbackToSingle);

    void pause();

    boolean isPlaying();

    boolean isReady();

    void stop();

    Priority getInfo();
}
