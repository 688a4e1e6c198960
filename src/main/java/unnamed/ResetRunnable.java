package unnamed;

public class ResetRunnable implements Runnable {
    public final MediaSession target;

    @Override
    public void run() {
        target.pending = null;
        target.reset();
    }

    public ResetRunnable(MediaSession mediaSession) {
        target = mediaSession;
    }
}
