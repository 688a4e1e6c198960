/*
 * Takes all pending callbacks from the owner under its lock, loads the owner's path once, and
 * hands the result or the error to each taken callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CallbackDispatcher2 implements Runnable {
    public final CacheSource owner;

    public CallbackDispatcher2(CacheSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<CacheSource.CacheCallback> queue;
        // Swapping in a new list under the lock lets callbacks arriving during the load queue
        // separately. The load itself runs outside the lock.
        synchronized (this.owner.lock) {
            queue = this.owner.listeners;
            // An empty queue returns before any load.
            if (this.owner.listeners.isEmpty()) {
                return;
            }
            this.owner.listeners = new ArrayList();
        }

        CacheSource src = this.owner;
        Result outcome = src.cache.fiveCache.storage.readData(src.path);
        if (outcome.succeeded) {
            // Each entry is cast to BitmapRequest and the value to RawImage. Any other type throws
            // ClassCastException.
            for (Object cb : queue) {
                ((BitmapRequest) cb).onDataLoaded((RawImage) outcome.value);
            }
        } else {
            for (Object cb : queue) {
                ((BitmapRequest) cb).notifyFailure(outcome.error);
            }
        }
    }
}
