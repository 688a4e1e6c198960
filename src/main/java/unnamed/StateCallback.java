/*
 * Relays overlay playback and finish events to a NativeAdView. Each event moves the player's state
 * at most once, and only while an overlay exists.
 */
package unnamed;

public class StateCallback implements AdOverlayView.Listener {
    public final NativeAdView player;

    public StateCallback(final NativeAdView player) {
        this.player = player;
    }

    @Override
    public void onPlayback() {
        // A repeat playback event, when the state is already PLAYBACK, does nothing.
        if ((NativeAdView.State.PLAYBACK == NativeAdView.getStateStatic(player))) {
            return;
        }

        // Without an overlay the state stays unchanged, so a later event can still apply.
        if ((NativeAdView.getOverlay(player) != null)) {
            NativeAdView.setStateStatic(player, NativeAdView.State.PLAYBACK);
            NativeAdView.getOverlay(player).startPlayback();
        }
    }

    @Override
    public void onFinish() {
        // Likewise, a repeat finish event is ignored.
        if ((NativeAdView.State.FINISH == NativeAdView.getStateStatic(player))) {
            return;
        }

        if ((NativeAdView.getOverlay(player) != null)) {
            NativeAdView.setStateStatic(player, NativeAdView.State.FINISH);
            NativeAdView.getOverlay(player).setEnded(true);
        }
    }
}
