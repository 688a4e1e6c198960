package unnamed;

import androidx.annotation.NonNull;

public class PlaybackResetListener implements CacheFetcher {
    @NonNull
    public final VideoPlayer presenter;

    public PlaybackResetListener(@NonNull VideoPlayer presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object data) {
        // Reset playback position.
        ((AdResponse) data).position = 0L;

        // Reset the renderer.
        this.presenter.renderer.resetLayout();

        // Disable current display.
        this.presenter.listener.onReleased();

        // Clear pending checks.
        this.presenter.workerHandler.removeCallbacksAndMessages(null);

        // Start Partial Cache
        this.presenter.workerHandler.post(
                new PartialCacheRunnable(
                        this.presenter, new ResultCallback4(this.presenter)
                )
        );

        // Prepare playback again; the listener hears onPlayerPrepared once it can start.
        this.presenter.prepare();
    }
}
