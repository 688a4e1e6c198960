/*
 * Forwards a feed item list and its error to contentItem, which must be an ItemTarget or the cast
 * throws ClassCastException.
 */
package unnamed;

import java.util.List;

public class Adapter implements ItemListCallback {
    public final ContentItem contentItem;

    public Adapter(FilesRequest loader, ContentItem contentItem) {
        this.contentItem = contentItem;
    }

    public void bind(List<FileObjectRecord> items, ApiException error) {
        ((ApiResultCallback) this.contentItem).onError(items, error);
    }
}
