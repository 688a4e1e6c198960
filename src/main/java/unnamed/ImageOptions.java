package unnamed;

import androidx.annotation.NonNull;

public class ImageOptions {
    @NonNull
    public Downsampler downsampler;
    @NonNull
    public BitmapCache cache;
    @NonNull
    public BitmapCache diskCache;
    @NonNull
    public BitmapEncoder encoder;
    @NonNull
    public BitmapDecoder decoder;
}
