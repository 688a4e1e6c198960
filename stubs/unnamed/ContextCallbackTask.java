/*
 * Stand-in for an AdColony SDK task that no registry serves, which ContextCallback runs on the
 * executor with the SDK's context. What the SDK does in it is not known from its callers, so it does
 * nothing.
 */
package unnamed;

import android.content.Context;

public class ContextCallbackTask implements Runnable {
    public ContextCallbackTask(ContextCallback owner, Context context, AdMessage message) {
    }

    @Override
    public void run() {
    }
}
