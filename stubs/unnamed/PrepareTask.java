/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PrepareTask):
 * run on VideoPlayer's worker thread for prepare(): opens the movie, then reports the
 * player prepared. */
package unnamed;

public class PrepareTask implements CacheFetcher {
    public final VideoPlayer player;

    public PrepareTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object state) {
        AdResponse response = (AdResponse) state;
        if (response.phase != AdResponse.PlaybackPhase.INIT) {
            String.format("prepare unexpected state: %s", response.phase);
            return;
        }
        response.phase = AdResponse.PlaybackPhase.WAITING_METADATA;
        try {
            ((MovieExtractor) player.extractor).prepare();
        } catch (Throwable e) {
            player.mainHandler.post(new ErrorNotifyTask(player, new DetailedError(
                    ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_PREPARE_FAILED, null, e)));
            return;
        }
        response.phase = AdResponse.PlaybackPhase.PAUSE;
        player.mainHandler.post(new RunnableCallback(player));
    }
}
