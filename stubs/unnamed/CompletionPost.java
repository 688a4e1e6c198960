/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.CompletionPost): run on the source's handler once a download has finished. It stores the
 * source's success marker file, marks the source started (which hands the file to the waiting
 * listeners) and reports the outcome to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;


public class CompletionPost implements Runnable {
    @NonNull
    public final CacheSource source;
    @NonNull
    public final CacheSource.StatusCallback callback;

    public CompletionPost(@NonNull CacheSource source, @NonNull CacheSource.StatusCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        VoidResultTask readable = source.setReadable(true);
        if (!readable.succeeded) {
            callback.onError(readable.error);
            return;
        }
        FileStorage storage = source.cache.fiveCache.storage;
        VoidResultTask saved = storage.saveData(ResourceNames.toSuccessName(source.path), new byte[0]);
        if (!saved.succeeded) {
            callback.onError(saved.error);
            return;
        }
        boolean hasListeners;
        synchronized (source.lock) {
            source.started = true;
            hasListeners = !source.listeners.isEmpty();
        }
        if (hasListeners) {
            source.handler.post(new CallbackDispatcher2(source));
        }
        callback.onDone();
    }
}
