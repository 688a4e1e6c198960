/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.MovieContent):
 * the movie element of a custom layout (MediaItem.movie); bounds is the part of the movie it shows,
 * handed to the player view by ItemLayoutView. */
package unnamed;

import androidx.annotation.Nullable;

public class MovieContent {
    @Nullable
    public final LayoutConfig bounds;

    public MovieContent(@Nullable LayoutConfig bounds) {
        this.bounds = bounds;
    }
}
