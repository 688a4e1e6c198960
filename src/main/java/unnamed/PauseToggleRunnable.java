/*
 * When run, calls refresh on the owning movie player view.
 */
package unnamed;

public class PauseToggleRunnable implements Runnable {
    public final MoviePlayerView owner;

    public PauseToggleRunnable(MoviePlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.refresh();
    }
}
