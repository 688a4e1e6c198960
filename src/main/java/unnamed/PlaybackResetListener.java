package unnamed;

import androidx.annotation.NonNull;

public class PlaybackResetListener implements ResponseListener {
    @NonNull
    public final VideoPlayer presenter;

    public PlaybackResetListener(@NonNull VideoPlayer presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object data) {
        // Reset playback position.
        ((AdResponse) data).position = 0L;

        // Reset the renderer.
        this.presenter.renderer.reset();

        // Disable current display.
        ((VideoPlaybackListener) this.presenter.listener).onReleased();

        // Clear pending checks.
        this.presenter.workerHandler.removeCallbacksAndMessages(null);

        // Start Partial Cache
        this.presenter.workerHandler.post(
                new PartialCacheRunnable(
                        this.presenter, new ResultCallback4(this.presenter)
                )
        );

        // Start playback.
        this.presenter.startPlayback();
    }
}
