package unnamed;

public class PlayerStateListener implements Consumer {

    public final VideoPlayer owner;

    @Override
    public void accept(final Object o) {
        final AdResponse adItemState = (AdResponse) o;
        int ordinal = adItemState.state.ordinal();
        if (ordinal != 4 && ordinal != 5 && ordinal != 6) {
            if (ordinal == 8) {

                owner.mainHandler.post(new PauseTask(owner));

                adItemState.state = AdResponse.State.STALL_PAUSE;
            }
        } else {

            owner.mainHandler.post(new PauseTask(owner));

            adItemState.state = AdResponse.State.PAUSE;

            owner.cancelStallTimer(adItemState);

            final Renderer renderer = owner.renderer;
            renderer.flush();
            renderer.release();

            owner.audioController.onStop(adItemState);
            owner.videoController.onStop(adItemState);
        }
    }


    public PlayerStateListener(VideoPlayer owner) {
        this.owner = owner;
    }

}
