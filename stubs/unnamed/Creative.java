/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.Creative):
 * one element of a custom-layout creative set: its media and its rectangle in the set's base
 * coordinates; ItemLayoutView stacks the elements by zOrder. */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Creative {
    @NonNull
    public final MediaItem media;
    public final int left;
    public final int top;
    public final int zOrder;
    public final int width;
    public final int height;
    /** When set, the element is shown only while these conditions hold. */
    @Nullable
    public final DisplayOptions options;

    public Creative(@NonNull MediaItem media, int left, int top, int zOrder, int width, int height,
                    @Nullable DisplayOptions options) {
        this.media = media;
        this.left = left;
        this.top = top;
        this.zOrder = zOrder;
        this.width = width;
        this.height = height;
        this.options = options;
    }
}
