/*
 * Runnable that, when run, passes its captured list to the PlaybackTimer's dispatch, and does
 * nothing when the timer it was given is null.
 */
package unnamed;

import java.util.List;

public final class CallbackDispatcher implements Runnable {
    public final List items;
    public final PlaybackTimer callback;

    public CallbackDispatcher(final SpotState obj, final PlaybackTimer cb, final List list) {
        callback = cb;
        items = list;
    }

    @Override public final void run() {
        PlaybackTimer callback = this.callback;
        if (callback != null) {
            callback.dispatch(this.items);
        }
    }
}
