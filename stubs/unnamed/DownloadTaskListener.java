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

    // The forms in which DownloadResponseTask tells the status of an answer.

    /** A whole-file answer (2xx without a range): its data starts at 0 and ends the file. */
    default void onSuccess() {
        markComplete();
    }

    /** A 416 answer: the file's whole length, from where nothing is left to download. */
    default void onStartPosition(int wholeLength) {
        onContentLength(wholeLength);
    }

    /** Nothing more comes after the 416 answer. */
    default void onComplete() {
    }
}
