/*
 * Cache callback that moves a playback response from INIT to WAITING_METADATA. It then restarts
 * the player's MediaLoader with fresh state and a new handler on the loader's looper. Any failure
 * is posted to the main handler as a prepare-failed error.
 */
package unnamed;

import android.os.Handler;

public class PreparePlayerTask implements CacheFetcher {
    public final VideoPlayer player;

    @Override
    public void handle(Object obj) {
        final AdResponse responseData = (AdResponse) obj;
        Enum phase = responseData.phase;
        if (phase == AdResponse.PlaybackPhase.INIT) {
            // The phase advances before loading starts, so a later call for the same response no
            // longer matches INIT.
            responseData.phase = AdResponse.PlaybackPhase.WAITING_METADATA;
            try {
                ((MediaLoader) player.extractor).scheduleFlush();
                ((MediaLoader) player.extractor).state = new MediaLoadHolder();
                ((MediaLoader) player.extractor).handler = new Handler(((MediaLoader) player.extractor).looper);
                ((MediaLoader) player.extractor).requestRefill();
                return;
            } catch (Throwable th) {
                player.mainHandler.post(new ErrorNotifyTask(player, new DetailedError(PlayerErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_PREPARE_FAILED, null, th)));
                return;
            }
        }
        String str = player.tag;
        String.format("prepare unexpected state: %s", phase.toString());
    }

    public PreparePlayerTask(VideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }
}
