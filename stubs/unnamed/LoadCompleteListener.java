/*
 * Stand-in for an AdColony SDK internal that no registry serves: the audio loader's SoundPool
 * listener, which marks each sound that SoundLoader loaded as loaded once its load succeeds.
 */
package unnamed;

import android.media.SoundPool;

public class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final SoundLoader loader;

    public LoadCompleteListener(SoundLoader loader, String name, int streamCount) {
        this.loader = loader;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        loader.loadedFlags.put(sampleId, status == 0);
    }
}
