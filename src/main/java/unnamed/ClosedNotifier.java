/*
 * Runnable that clears the shared active flag in CoreUtils state first, then reports the close to
 * the held listener with the stored info.
 */
package unnamed;

public class ClosedNotifier implements Runnable {
    public final AdEventListener closedListener;
    public final AdInfo closedInfo;

    public ClosedNotifier(Delegate handler, AdEventListener listener, AdInfo info) {
        this.closedListener = listener;
        this.closedInfo = info;
    }

    @Override
    public void run() {
        CoreUtils.getState().active = false;
        this.closedListener.onClosed(this.closedInfo);
    }
}
