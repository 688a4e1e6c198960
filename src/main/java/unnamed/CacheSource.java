/*
 * Ties one cache file path to a worker handler, a lazily created shared writer handle, a listener
 * list and a started flag. The mutable state (listeners, started, writerHandle) is guarded by
 * lock, while listener dispatch and write starts are posted to the handler rather than run inline.
 * File queries and writers go through the cache holder's storage. Identity is defined by path and
 * the append flag only.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CacheSource {
    @NonNull
    public final Handler handler;
    @NonNull
    public final CacheHolder cache;
    @NonNull
    public final String path;
    public final boolean append;
    @NonNull
    public List<CacheCallback> listeners;
    /**
     * Set from startImmediate and read or cleared only under lock; while it is true, each new
     * listener triggers a dispatch.
     */
    public boolean started;
    public final Object lock = new Object();
    @Nullable
    public BitmapRequest writerHandle;

    public CacheSource(@NonNull final Handler workerHandler, @NonNull final CacheHolder cacheHolder, @NonNull final String filePath, final boolean withAppendFlag, final boolean startImmediate) {
        handler = workerHandler;
        cache = cacheHolder;
        path = filePath;
        append = withAppendFlag;
        started = startImmediate;
        listeners = new ArrayList<>();
        writerHandle = null;
    }

    /**
     * The first call creates the handle under lock; later calls return that same handle and ignore
     * their targetUrl and workerHandler arguments.
     */
    @NonNull
    public BitmapRequest getOrCreateWriterHandle(@NonNull final String targetUrl, @NonNull final Handler workerHandler) {
        synchronized (lock) {
            if (writerHandle == null) {
                writerHandle = new BitmapRequest(this, targetUrl, workerHandler);
            }

            return writerHandle;
        }
    }

    public void addListener(@NonNull final CacheCallback listener) {
        boolean isStarted;
        synchronized (lock) {
            listeners.add(listener);
            isStarted = started;
        }

        // Uses the snapshot of started taken together with the add, and posts outside the lock so
        // this call never holds lock while queueing the dispatcher.
        if (isStarted) {
            handler.post(new CallbackDispatcher2(this));
        }
    }

    public boolean isStarted() {
        synchronized (lock) {
            return started;
        }
    }

    public void stop() {
        synchronized (lock) {
            started = false;
        }
    }

    public Result<Integer> getFileLength() {
        // A failed existence check is passed back as a failure with its error rather than being
        // treated as an empty file.
        Result<Boolean> exists = cache.fiveCache.storage.exists(path);
        if (!exists.succeeded) {
            return Result.failure(exists.error);
        }

        // A file that does not exist yet counts as empty.
        if (!exists.value) {
            return Result.ofValue(0);
        }

        return cache.fiveCache.storage.getFileSize(path);
    }

    public Result<ByteStream> openWriter(final int size, @NonNull final ByteStream.ByteStreamListener listener) {
        FileStorage storage = cache.fiveCache.storage;
        File file = storage.getFile(path);
        DataSource logger = storage.logger;
        FileOutputStream stream;
        try {
            // The true flag opens in append mode, so existing bytes are kept and new ones follow
            // them; if the stream cannot be opened, the construct error is returned.
            stream = new FileOutputStream(file, true);
        } catch (FileNotFoundException e) {
            return Result.failureWithCode(ErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_CONSTRUCT_ERROR);
        }

        ByteStream writer = new ByteStream(stream, handler, listener, logger);
        // The file is cut to the requested size asynchronously on the writer's handler, so the
        // caller gets the writer back before any bytes are written.
        writer.handler.post(new FileTruncateTask(writer, size));
        return Result.ofValue(writer);
    }

    public VoidResultTask setReadable(final boolean isReadable) {
        FileStorage storage = cache.fiveCache.storage;
        Result<Boolean> exists = storage.exists(path);
        VoidResultTask result;
        // Only an error from the existence check stops here; a file reported as absent still goes
        // on to setReadable.
        if (!exists.succeeded) {
            result = VoidResultTask.createWithCallback(exists.error);
        } else {
            File file = storage.getFile(path);
            try {
                // ownerOnly false applies the change to all users; a false return becomes a
                // failure that names the absolute path.
                result = !file.setReadable(isReadable, false)
                        ? VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_SET_READABLE_FAILED, "File path: " + file.getAbsolutePath(),
                        null)) : VoidResultTask.createDefault();
            } catch (SecurityException e) {
                result = VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_SET_READABLE_SECURITY_EXCEPTION,
                        "File path: " + file.getAbsolutePath(), e));
            }
        }
        return result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other == null || CacheSource.class != other.getClass()) return false;

        CacheSource that = (CacheSource) other;

        if (append != that.append) return false;
        // Handler, cache, listeners and writer state are ignored, so two sources with the same
        // path and append flag are equal.
        return path.equals(that.path);
    }

    @Override
    public int hashCode() {
        int result = path.hashCode();
        // Mixes in the same fields as equals; for example, append true gives 31 * path.hashCode()
        // + 1.
        result = 31 * result + (append ? 1 : 0);
        return result;
    }

    public interface CacheCallback {
        void onDataLoaded(@NonNull RawImage data);
    }

    public interface StatusCallback {
        void onDone();
        void onError(@NonNull DetailedError error);
    }
}
