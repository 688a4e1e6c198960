/*
 * Cleans pooled WebViews. It copies the delegate's pool into a new list. For each MraidBridge it
 * calls the delegate's detach with the bridge's isUsed flag. A bridge that is not attached is
 * blanked, its cache is cleared, its child views are removed, and it is marked cleaned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebViewCleaner implements Runnable {
    public final Delegate delegate;

    public WebViewCleaner(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // The loop walks a snapshot, so entries the pool gains or loses during detach do not
        // change which views are visited.
        ArrayList arrayList = new ArrayList();
        Iterator it = this.delegate.getWebViewPool().webViews.iterator();
        while (it.hasNext()) {
            arrayList.add((PooledView) it.next());
        }
        it = arrayList.iterator();
        while (it.hasNext()) {
            PooledView pooled = (PooledView) it.next();
            // Pool entries that are not MraidBridge are skipped.
            if (pooled instanceof MraidBridge) {
                MraidBridge bridge = (MraidBridge) pooled;
                this.delegate.detach(bridge.isUsed);
                if (!bridge.attached) {
                    bridge.loadUrl("about:blank");
                    bridge.clearCache(true);
                    bridge.removeAllViews();
                    bridge.cleaned = true;
                }
            }
        }
    }
}
