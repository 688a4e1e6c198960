/*
 * Creates a video view for each event that the owning filter accepts, and hands it to the filter's
 * view listener.
 */
package unnamed;

public class ConditionalAdEventListener implements ResultCallback {

    public final EventFilter owner;

    public ConditionalAdEventListener(EventFilter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final AdMessage event) {
        if (this.owner.matchesContainer(event)) {
            final EventFilter filter = this.owner;
            // The view is built even when no listener is set, because the listener is read only
            // after creation.
            VideoAdView videoView = filter.createVideoView(event);
            ViewListener viewListener = filter.viewListener;
            if (viewListener != null) {
                viewListener.handleView(videoView);
            }
        }

    }
}
