/*
 * Forwards each result message by wrapping it, together with this forwarder, in an
 * AudioStartNotifier and handing that to Dispatcher.dispatch instead of handling it inline.
 */
package unnamed;

import androidx.annotation.NonNull;

public class AsyncResultForwarder implements ResultCallback {
    @NonNull
    public final Delegate source;

    public AsyncResultForwarder(@NonNull Delegate source) {
        this.source = source;
    }

    @Override
    public void onResult(@NonNull AdMessage data) {
        Dispatcher.dispatch(new AudioStartNotifier(this, data));
    }
}
