/*
 * Immutable size request: a required SizeFormat plus an optional width and height, either of which
 * may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SizeSpec {
    @NonNull
    public final SizeFormat format;
    @Nullable
    public final Integer width;
    @Nullable
    public final Integer height;

    public SizeSpec(@NonNull SizeFormat format, @Nullable Integer width, @Nullable Integer height) {
        this.format = format;
        this.width = width;
        this.height = height;
    }
}
