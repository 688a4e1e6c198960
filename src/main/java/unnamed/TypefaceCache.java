/*
 * Caches typefaces loaded from app assets by path in a static table, with both lookup and load
 * done under the table's lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {
   public static final Hashtable<String, Typeface> CACHE = new Hashtable<>();

   public static Typeface getTypeface(Context context, String assetPath) {
      synchronized (CACHE) {
         if (!CACHE.containsKey(assetPath)) {
            try {
               Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
               CACHE.put(assetPath, typeface);
            } catch (Exception e) {
               Log.e("CachedTypefaces", "Could not get typeface '" + assetPath + "' because " + e.getMessage());
               return null;
            }
         }
         return CACHE.get(assetPath);
      }
   }
}
