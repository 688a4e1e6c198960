/*
 * LRU cache that weighs each Bitmap value by its byte count in whole kilobytes, so maxSize is a
 * kilobyte budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapSizeCache extends LruCache {

    public BitmapSizeCache(int maxSize) {
        super(maxSize);
    }

    public final int sizeOf(Object key, Object value) {
        return ((Bitmap) value).getByteCount() / 1024;
    }
}
