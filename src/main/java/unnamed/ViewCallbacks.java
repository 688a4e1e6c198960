package unnamed;

/**
 * View callbacks
 */
public interface ViewCallbacks {
    /**
     * Called when view is stopped.
     */
    void onStop();

    /**
     * Called when view is started.
     */
    void onStart();

    /**
     * Called when view closed.
     */
    void onClose();

    /**
     * Called when view show as error.
     *
     * @param viewEvent The view error.
     * @param errorMsg  The error message.
     */
    void onError(NativeAdView.ErrorType viewEvent, String errorMsg);

    /**
     * Called when view event occur.
     *
     * @param viewEvent The view event.
     */
    void onEvent(NativeAdView.EventType viewEvent);

    /**
     * Called when view state change.
     *
     * @param isPlaying The state change to playing.
     */
    void setEnabled(boolean isPlaying);

    /**
     * Called when view pause.
     */
    void onPause();

    /**
     * Called when view destroy and clean up.
     */
    void onDestroy();

    /**
     * Called when view resume.
     */
    void onResume();

    /**
     * set View as visible or not
     *
     * @param visible
     */
    void setVisible(boolean visible);

    /**
     * set View loading
     *
     * @param loading
     */
    void setLoading(boolean loading);

    /**
     * Called when view size changes.
     */
    void onSizeChanged(int width, int height);

    /** Called when the player is prepared. */
    void onPlaybackStarted();

    /** Called when playback finishes; completed is false when it was not watched. */
    void onFinish(boolean completed);

    /** Called when the ad closes; finished tells whether playback had finished. */
    void onClose(boolean finished);

    /** Called when the viewer skips the video. */
    void onSkip();

    /** Called when the video replays from the end card. */
    void onReplay();

    /** Called when the sound is switched off or on. */
    void onMuteChanged(boolean muted);
}
