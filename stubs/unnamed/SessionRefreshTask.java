/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.SessionRefreshTask): posted to the auxiliary download thread when the network returns;
 * resumes that session's downloads. */
package unnamed;

public class SessionRefreshTask implements Runnable {
    public final MediaSession session;

    public SessionRefreshTask(MediaSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        MediaSession.resumeDownloads(session);
    }
}
