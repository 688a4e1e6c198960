/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.TouchDownHandler): the touch-down callback of a swipe-dismissable Five popup. It holds the
 * popup's host, whose action owners KeySetRefresher processes when a swipe starts. The popup itself
 * is not rebuilt, so a touch down or a tap on empty space changes nothing. */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchDownHandler implements SwipeDismissListener.TouchDownCallback {
    public static class Host {
        @Nullable
        public ActionOwner primaryOwner;
        @Nullable
        public ActionOwner secondaryOwner;
    }

    @NonNull
    public final Host host;

    public TouchDownHandler(@NonNull Host host) {
        this.host = host;
    }

    /** Every token is accepted, the way ListenerFilter accepts every tap. */
    public boolean accepts(@Nullable Object token) {
        return true;
    }

    public void onEmptyTap() {
    }

    /** The view was swiped away; the popup itself is not rebuilt, so nothing more goes. */
    public void onDismissed() {
    }
}
