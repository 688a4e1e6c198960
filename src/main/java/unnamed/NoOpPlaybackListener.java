/*
 * AudioTrack position listener that ignores both marker and periodic-notification callbacks.
 */
package unnamed;

import android.media.AudioTrack;

public final class NoOpPlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public void onMarkerReached(AudioTrack track) {
    }

    public void onPeriodicNotification(AudioTrack track) {
    }
}
