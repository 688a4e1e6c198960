/*
 * Immutable display settings holding title, subtitle and body text, built by one constructor that
 * fills in defaults for options left unset.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewConfig {
    public static final Alignment DEFAULT_ALIGNMENT = Alignment.CENTER;
    public final boolean expanded;
    @Nullable
    public final Integer height;
    @NonNull
    public final Alignment alignment;
    @NonNull
    public final String body;
    @NonNull
    public final String subtitle;
    @NonNull
    public final String title;
    public final boolean visible;
    @Nullable
    public final Integer width;

    /**
     * Null arguments fall back: alignment becomes CENTER, visible becomes true and expanded
     * becomes false. Width and height stay null, so an unset size stays distinct from a given one.
     * For example, ("a", "b", "c", null, null, null, 300, null) gives CENTER, visible, not
     * expanded, width 300 and height null.
     */
    public ViewConfig(@NonNull String title, @NonNull String subtitle, @NonNull String body, @Nullable Alignment alignment, @Nullable Boolean visible, @Nullable Boolean expanded, @Nullable Integer width, @Nullable Integer height) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        if (alignment != null) {
            this.alignment = alignment;
        } else {
            this.alignment = DEFAULT_ALIGNMENT;
        }
        this.visible = visible != null ? visible.booleanValue() : true;
        this.expanded = expanded != null ? expanded.booleanValue() : false;
        this.width = width;
        this.height = height;
    }
}
