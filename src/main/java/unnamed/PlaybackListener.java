/*
 * Callback set for playback events: flush, errors, position updates with a ratio, samples, end,
 * status changes, preparation with a track count, and per-index render, pause and resume.
 */
package unnamed;

public interface PlaybackListener {
    void onFlush();

    void onError(int code);

    void onPosition(long positionUs, double ratio);

    void onSample(DetailedError data, int index);

    void onEnd();

    void onStatusChanged(int status);

    void onPrepared(int trackCount);

    void onRendered(int index);

    void onPaused(int index);

    void onResumed(int index);
}
