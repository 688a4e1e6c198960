/*
 * When executed, passes the entry key sets of the host's primary and secondary action owners to
 * CoreUtils.processKeys, each only if that owner is present. The host is reached through the
 * listener's touch-down callback.
 */
package unnamed;

import android.view.View;

public class KeySetRefresher extends SafeRunnable {
    public final SwipeDismissListener listener;

    public KeySetRefresher(SwipeDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        SwipeDismissListener.TouchDownCallback touchCallback = this.listener.touchDownCallback;
        View view = this.listener.view;
        Object token = this.listener.token;

        // The touch-down callback must be a TouchDownHandler, or this cast throws.
        TouchDownHandler handler = (TouchDownHandler) touchCallback;
        ActionOwner primaryOwner = handler.host.primaryOwner;
        if (primaryOwner != null) {
            CoreUtils.processKeys(primaryOwner.entries.keySet());
        }
        ActionOwner secondaryOwner = handler.host.secondaryOwner;
        if (secondaryOwner != null) {
            CoreUtils.processKeys(secondaryOwner.entries.keySet());
        }
    }
}
