/*
 * Loads one image URL from a cache source once and hands the decoded bitmap to every callback that
 * asked for it. addCallback does one of three things: it answers at once from a cached bitmap that
 * is still reachable, queues the callback behind a load already in flight, or queues it and starts
 * a load by registering with the source. When the source delivers bytes, onDataLoaded decodes them
 * and posts either the bitmap or, through notifyFailure, the error to each queued callback on the
 * handler. Outside the constructor, the loading flag, the pending queue and the cached bitmap are
 * read and changed only under lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;

public class BitmapRequest implements CacheSource.CacheCallback {
    @NonNull
    public final String url;
    @NonNull
    public final CacheSource source;
    @NonNull
    public final Handler handler;
    @NonNull
    public final Object lock;
    /**
     * Callbacks waiting for the current load, held through weak references so this request does
     * not keep them alive.
     */
    public ObserverList<DataSourceProvider.ImageLoaderCallback> pending;
    public boolean loading;
    /**
     * Weak, so the decoded bitmap can be reclaimed; once it is, the next addCallback starts a
     * fresh load.
     */
    public WeakReference<Bitmap> cachedBitmap;

    public BitmapRequest(@NonNull CacheSource source, @NonNull String url, @NonNull Handler handler) {
        this.source = source;
        this.url = url;
        this.handler = handler;
        this.lock = new Object();
        this.loading = false;
        this.cachedBitmap = null;
        this.pending = new ObserverList();
    }

    public void addCallback(@NonNull DataSourceProvider.ImageLoaderCallback callback) {
        boolean loadNeeded = false;
        Bitmap bitmap = null;
        WeakReference reference;
        synchronized (this.lock) {
            // A load is already in flight, so the callback only joins the queue and gets the
            // result with the others.
            if (this.loading) {
                reference = new WeakReference(callback);
                this.pending.items.add(reference);
                return;
            }
            if (this.cachedBitmap != null) {
                bitmap = this.cachedBitmap.get();
            }
            // No live bitmap, either never loaded or already reclaimed, so this caller becomes the
            // one that starts the load.
            if (bitmap == null) {
                reference = new WeakReference(callback);
                this.pending.items.add(reference);
                this.cachedBitmap = null;
                this.loading = true;
                loadNeeded = true;
            }
        }
        // Posting and listener registration happen after the lock is released, and even a cached
        // bitmap reaches the callback through the handler, not on the calling thread.
        if (bitmap != null) {
            this.handler.post(new BitmapCallbackTask(this, callback, bitmap));
        } else if (loadNeeded) {
            this.source.addListener(this);
        }
    }

    @Override
    public void onDataLoaded(@NonNull RawImage fileData) {
        String message;
        boolean asyncOk = true;
        Result<Bitmap> decoded = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(fileData.bytes, 0, fileData.length);
            // decodeByteArray returns null rather than throwing when the bytes are not a decodable
            // image.
            if (bitmap == null) {
                asyncOk = false;
                message = String.format("BitmapFactory.decodeByteArray return null: URL: %s, Size: %d.", new Object[] {this.url, Integer.valueOf(fileData.length)});
                decoded = Result.failure(new DetailedError(ErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_INVALID_IMAGE, message, null));
            } else {
                decoded = Result.ofValue(bitmap);
            }
        } catch (OutOfMemoryError e) {
            asyncOk = false;
            message = String.format("BitmapFactory.decodeByteArray raise OutOfMemoryError: URL: %s, Size: %d.", new Object[] {this.url, Integer.valueOf(fileData.length)});
            decoded = Result.failure(new DetailedError(ErrorCode.BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_OUT_OF_MEMORY_ERROR, message, e));
        }
        // The queue is swapped for a fresh one under the lock while loading is cleared, so
        // callbacks added after this point are served from cachedBitmap instead of this list.
        if (asyncOk) {
            List<DataSourceProvider.ImageLoaderCallback> callbacks;
            synchronized (this.lock) {
                this.loading = false;
                this.cachedBitmap = new WeakReference(decoded.value);
                callbacks = this.pending.toList();
                this.pending = new ObserverList();
            }
            for (DataSourceProvider.ImageLoaderCallback callback : callbacks) {
                this.handler.post(new BitmapCallbackTask(this, callback, (Bitmap) decoded.value));
            }
            return;
        }
        notifyFailure(decoded.error);
    }

    /**
     * Clears the loading flag and posts the error to every queued callback; cachedBitmap stays
     * null from the start of the load, so the next addCallback tries again.
     */
    public final void notifyFailure(@NonNull DetailedError error) {
        List<DataSourceProvider.ImageLoaderCallback> callbacks;
        synchronized (this.lock) {
            this.loading = false;
            callbacks = this.pending.toList();
            this.pending = new ObserverList();
        }
        for (DataSourceProvider.ImageLoaderCallback callback : callbacks) {
            this.handler.post(new FailurePost(this, callback, error));
        }
    }
}
