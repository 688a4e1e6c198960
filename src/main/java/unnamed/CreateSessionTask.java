/*
 * Creates an MraidBridge session on whatever thread runs it. The bridge gets the application
 * context, the Delegate's config settings and the full-page flag, loads with the request, and is
 * then stored in the Delegate's bridge map under its session id.
 */
package unnamed;

import android.content.Context;

public class CreateSessionTask implements Runnable {

    public final Delegate owner;
    public final Context context;
    public final boolean isFullPage;
    public final AdMessage request;

    @Override
    public void run() {
        MraidBridge bridge = new MraidBridge(context.getApplicationContext(), Delegate.getConfig(owner).getSettings(), isFullPage);
        bridge.load(true, request);
        // Registration happens only after load returns, so a bridge whose load throws is never
        // stored.
        Delegate.getBridges(owner).put(bridge.sessionId, bridge);
    }

    public CreateSessionTask(
            final Delegate owner,
            final Context context,
            final boolean isFullPage,
            final AdMessage request) {

        this.owner = owner;
        this.context = context;
        this.isFullPage = isFullPage;
        this.request = request;
    }
}
