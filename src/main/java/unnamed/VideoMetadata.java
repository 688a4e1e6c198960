/*
 * Holds a list of weakly referenced BaseAdView listeners and a repeating Timer that exists only
 * while that list is non-empty, with both guarded by one lock. addListener starts the timer on the
 * first new listener and hands this instance to a RefreshTimerTask. notifyListeners takes a
 * snapshot of the listeners under the lock and stops the timer once none remain. Otherwise it
 * posts a BatchFlushTask carrying that snapshot to the main-thread handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

/**
 * Keeps weakly referenced {@link BaseAdView} listeners and, while any remain, polls them on a
 * timer and hands them to the main thread.
 */
public class VideoMetadata
{
    /**
     * Guards both the listener list and the timer field, so adding a listener cannot interleave
     * with stopping the timer on an empty snapshot.
     */
    public final Object                lock      = new Object();
    public final Handler               handler   = new Handler(Looper.getMainLooper());
    public final long                  intervalMs = 200L;
    public final ObserverList<BaseAdView> listeners = new ObserverList<>();
    /**
     * Null while no polling runs. notifyListeners resets it to null after cancel, so the next
     * addListener creates a fresh Timer; a cancelled Timer cannot be scheduled again.
     */
    public Timer timer;

    public VideoMetadata() {
        timer = null;
    }

    /**
     * Adds a listener to the list of {@link BaseAdView} instances and starts the timer if needed.
     *
     * @param listener A {@link BaseAdView} instance.
     */
    public void addListener(BaseAdView listener) {
        synchronized (lock) {
            // Only add the listener if it's not in our list yet.
            boolean isDuplicate = false;
            // Identity comparison against the current listener list, so the same instance is never
            // stored twice.
            for (BaseAdView existingListener : listeners.toList()) {
                if (existingListener == listener) {
                    isDuplicate = true;
                    break;
                }
            }

            if (!isDuplicate) {
                // Held through a WeakReference, so this list alone does not keep the view
                // reachable.
                listeners.items.add(new WeakReference<>(listener));

                if (timer == null) {
                    timer = new Timer();
                    // First tick after 200 ms, then every 200 ms.
                    timer.schedule(new RefreshTimerTask(this), intervalMs, intervalMs);
                }
            }
        }
    }

    /**
     * Called on each timer tick. Stops the timer once no listeners remain, otherwise posts the
     * current listeners to the main thread.
     */
    public final void notifyListeners() {
        List<BaseAdView> activeListeners;
        synchronized (lock) {
            // The snapshot is taken under the lock. The post below runs outside it, so the main
            // thread works on a fixed list.
            activeListeners = listeners.toList();
            // No listeners? Then turn off the timer.
            if (timer != null && activeListeners.isEmpty()) {
                timer.cancel();
                timer = null;
            }
        }

        // Notify the listeners.
        if (!activeListeners.isEmpty()) {
            handler.post(new BatchFlushTask(this, activeListeners));
        }
    }
}
