/*
 * Lazily creates one shared instance that holds a queue of pending callbacks. drain hands one ad
 * id and error to every queued callback in poll order, then drops the queue.
 */
package unnamed;

import java.util.Queue;

public class SingletonQueue {

    public static SingletonQueue instance;
    public Queue<PendingCallback> pending;

    public static SingletonQueue getInstance() {
        if (instance == null) {
            instance = new SingletonQueue();
        }
        return instance;
    }

    public void drain(String adId, RequestError error) {
        if (pending == null) {
            return;
        }

        PendingCallback callback = pending.poll();
        while (callback != null) {
            ((AdRequestCallback) callback).onComplete(adId, error);
            callback = pending.poll();
        }

        // With the queue nulled, later drains return at once until a new queue is assigned.
        pending = null;
    }
}
