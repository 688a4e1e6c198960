/*
 * Groups five image settings as public fields marked non-null, assigned directly by callers since
 * there is no constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ImageOptions {
    @NonNull
    public ElementDisplayType downsampler;
    @NonNull
    public BitmapCache cache;
    @NonNull
    public BitmapCache diskCache;
    @NonNull
    public DisplaySettings encoder;
    @NonNull
    public Position decoder;
}
