/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.SessionUpdate): posted on the download session's handler when an ad session starts
 * (ShowResultHandler); queues the files of the session's ad at the session's priority and kicks
 * the queue, as ItemsTask does for a list of new ads.
 */
package unnamed;

public class SessionUpdate implements Runnable {
    public final MediaSession owner;
    public final PlayerConfig session;

    public SessionUpdate(MediaSession owner, PlayerConfig session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void run() {
        WeakHolder request = new WeakHolder(null, session, Priority.PLAYING);
        DownloadEntry entry = owner.createEntry(request);
        if (entry == null) {
            return;
        }
        owner.queueFor(request.config).pending.addLast(entry);
        MediaSession.resumeDownloads(owner);
    }
}
