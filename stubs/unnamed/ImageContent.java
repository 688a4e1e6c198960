/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ImageContent):
 * the HTML element of a custom layout (MediaItem.image): the markup that HtmlBuilder.populate loads
 * into the element's WebView. */
package unnamed;

import androidx.annotation.NonNull;

public class ImageContent {
    @NonNull
    public final String html;

    public ImageContent(@NonNull String html) {
        this.html = html;
    }
}
