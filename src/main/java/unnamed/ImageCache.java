/*
 * Process-wide bitmap lookup backed by a single static map.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public class ImageCache {
	public static HashMap cache = new HashMap();

	public static Bitmap getBitmap(String key) {
		// A miss returns null. A hit logs a debug message and casts the stored value.
		if(cache.containsKey(key)) {
			Log.d("cache", "cache hit!");
			return (Bitmap) cache.get(key);
		}
		return null;
	}
}
