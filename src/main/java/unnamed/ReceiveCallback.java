/*
 * Reports completion of a playback request to a VideoAdController as an impression.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ReceiveCallback implements PlaybackRequest.Callback {
    public final VideoAdController owner;

    public ReceiveCallback(VideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(long startTimestamp, @NonNull ModuleConfig adModuleConfiguration) {
        // The module config is ignored. Only the start timestamp is passed on.
        this.owner.onImpression(startTimestamp);
    }
}
