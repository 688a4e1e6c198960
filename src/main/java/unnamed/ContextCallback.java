/*
 * Hands each result message to the shared Dispatcher executor as a ContextCallbackTask, together
 * with this callback and the context from ContextHolder. When ContextHolder has no context, the
 * message is dropped.
 */
package unnamed;

import android.content.Context;

public class ContextCallback implements ResultCallback {
    public final Delegate hostResolver;

    public ContextCallback(Delegate host) {
        this.hostResolver = host;
    }

    @Override
    public void onResult(AdMessage m) {
        final Context ctx = ContextHolder.getContext();
        if (ctx != null) {
            Dispatcher.executor.execute(new ContextCallbackTask(this, ctx, m));
        }
    }
}
