/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DownloadTaskListener): receives the progress of one ranged movie download
 * (DownloadTask) and of the workers fed by it.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface DownloadTaskListener {
    void onRequestStarted();

    void onContentLength(int contentLength);

    void onRangeResponse(int offset, int index, int end);

    void onDataReceived(@NonNull byte[] data, int length);

    void markComplete();

    void download();

    void stop();

    void onWorkerFailed(@NonNull DetailedError error);

    void onFailure(@NonNull DetailedError error);

    void onError(@NonNull DetailedError error);
}
