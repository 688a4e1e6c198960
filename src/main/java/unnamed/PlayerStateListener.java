/*
 * Reacts to a playback phase by its enum ordinal, so reordering PlaybackPhase changes which branch
 * runs.
 */
package unnamed;

public class PlayerStateListener implements CacheFetcher {

    public final VideoPlayer owner;

    @Override
    public void accept(final Object o) {
        final AdResponse adItemState = (AdResponse) o;
        int ordinal = adItemState.phase.ordinal();
        // Ordinals 4 to 6 post a reload, mark the phase PAUSE, cancel the stall timer, update the
        // views, and stop audio and video. Ordinal 8 only posts a reload and marks the phase
        // STALL_PAUSE. Any other ordinal does nothing.
        if (ordinal != 4 && ordinal != 5 && ordinal != 6) {
            if (ordinal == 8) {

                owner.mainHandler.post(new ReloadRunnable(owner));

                adItemState.phase = AdResponse.PlaybackPhase.STALL_PAUSE;
            }
        } else {

            owner.mainHandler.post(new ReloadRunnable(owner));

            adItemState.phase = AdResponse.PlaybackPhase.PAUSE;

            owner.cancelStallTimer(adItemState);

            final AdViewHolder renderer = owner.renderer;
            renderer.scheduleHide();
            renderer.showViews();

            owner.audioController.stop(adItemState);
            owner.videoController.pause(adItemState);
        }
    }


    public PlayerStateListener(VideoPlayer owner) {
        this.owner = owner;
    }

}
