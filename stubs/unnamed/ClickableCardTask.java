/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: RepeatingAdCheck's check while an in-feed ad's clickable card is open; the card goes
 * away when the view leaves the screen.
 */
package unnamed;

public class ClickableCardTask implements Runnable {
    public final RepeatingAdCheck check;

    public ClickableCardTask(RepeatingAdCheck check) {
        this.check = check;
    }

    @Override
    public void run() {
        if (!check.adView.isViewable()) {
            check.adView.hideClickableCard();
        }
    }
}
