/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.BitmapCache):
 * the look of an overlay button (ColorUtils.createAdView): its image, or else its text. */
package unnamed;

import androidx.annotation.Nullable;

public class BitmapCache {
    @Nullable
    public DownloadConfig image;
    @Nullable
    public String text;
}
