/*
 * Keeps a process-wide LRU cache of bitmaps keyed by path. Its capacity, counted in kilobytes, is
 * an eighth of the maximum heap. Lookups evict and hide recycled bitmaps, and stores replace only
 * an entry that is missing or recycled.
 */
package net.nend.android.internal.utilities.a;

import android.graphics.Bitmap;
import android.util.LruCache;

public class a {
    /**
     * Maximum heap in kilobytes; for example, a 256 MB heap gives 262144, and b then becomes
     * 32768.
     */
    public static final int a = (int) (Runtime.getRuntime().maxMemory() / 1024);
    public static final int b = a / 8;

    // Sized in kilobytes, using an eighth of the available heap
    public static LruCache<String, Bitmap> c = new LruCache<String, Bitmap>(b) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Weighs each entry in kilobytes to match the capacity unit; for example, a 400x300
            // ARGB_8888 bitmap uses 480000 bytes, which counts as 468.
            return bitmap.getByteCount() / 1024;
        }
    };

    public static void a(String path, Bitmap bitmap) {
        Bitmap cached = a(path);
        // A live cached bitmap wins, so a second store under the same path is ignored until the
        // cached one is recycled or evicted.
        if (cached == null || cached.isRecycled()) {
            c.put(path, bitmap);
        }
    }

    public static Bitmap a(String path) {
        Bitmap bitmap = c.get(path);
        // A recycled bitmap can no longer be drawn, so it is removed here and the caller sees a
        // miss.
        if (bitmap != null && bitmap.isRecycled()) {
            c.remove(path);
            return null;
        }
        return bitmap;
    }
}
