/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.CacheSessionUpdate): posted on the movie cache's handler when an ad session starts
 * (ShowResultHandler); asks for the movie of the session's ad at the session's priority, as
 * BatchUpdateTask does for a list of new ads.
 */
package unnamed;

public class CacheSessionUpdate implements Runnable {
    public final MovieResourceCache owner;
    public final PlayerConfig session;

    public CacheSessionUpdate(MovieResourceCache owner, PlayerConfig session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void run() {
        Result<Boolean> result = owner.requestMovieDownload(new WeakHolder(null, session, Priority.PLAYING));
        if (result.succeeded && result.value) {
            MovieResourceCache.resetAndPause(owner);
        }
    }
}
