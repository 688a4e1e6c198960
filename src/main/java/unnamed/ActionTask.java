/*
 * When executed, asks the owning VideoAdController to attach its player to the BaseAdView captured
 * at construction.
 */
package unnamed;

public class ActionTask extends SafeRunnable {
    public final VideoAdController owner;
    public final BaseAdView currentListener;

    public ActionTask(VideoAdController owner, BaseAdView currentListener) {
        this.owner = owner;
        this.currentListener = currentListener;
    }

    @Override
    public void execute() {
        owner.attachPlayer(currentListener);
    }
}
