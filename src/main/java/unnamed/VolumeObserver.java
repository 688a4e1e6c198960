/*
 * Reacts to content-change notifications by reading the music stream volume, converting it to a
 * ratio and notifying every active session, but only when the ratio differs from the last one
 * stored.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final RatioCalculator volumeMapper;
    public final VolumeTarget target;

    /**
     * The last ratio stored. It starts at 0, so the first change to any non-zero ratio is
     * reported.
     */
    public float volume;

    public VolumeObserver(Handler handler, Context context, RatioCalculator ratioCalculator, VolumeTarget container) {
        super(handler);

        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        this.volumeMapper = ratioCalculator;
        this.target = container;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float currentVolume = currentVolumeRatio();
        final boolean changed = (currentVolume != volume);

        if (changed) {
            volume = currentVolume;
            notifyVolumeChanged();
        }
    }

    public final float currentVolumeRatio() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The conversion from the current level and the stream maximum is left to the
        // RatioCalculator.
        return volumeMapper.ratio(currentVolume, maxVolume);
    }

    public final void notifyVolumeChanged() {
        VolumeTarget target = this.target;
        float volume = this.volume;
        // The target is assumed to be a VolumeMonitor. Its volume is updated before any
        // listener is called.
        VolumeMonitor dispatcher = (VolumeMonitor) target;
        dispatcher.volume = volume;
        // The registry is taken from the singleton on first use and kept after that.
        if (dispatcher.sessionRegistry == null) {
            dispatcher.sessionRegistry = EventRegistry.instance;
        }
        for (AdSessionContext session : dispatcher.sessionRegistry.getSecondaryItems()) {
            session.setup.onVolumeChanged(volume);
        }
    }
}
