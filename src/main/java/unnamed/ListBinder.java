/*
 * Items listener that forwards received product items and the ApiException that comes with them to
 * the receiver, which it casts to Owner in order to bind them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListBinder implements ItemsListener {
    public final ItemsReceiver listView;

    public ListBinder(ListController controller, ItemsReceiver receiver) {
        this.listView = receiver;
    }

    public void setItems(ArrayList<ProductItem> items, ApiException options) {
        ((Owner) this.listView).bind((List) items, options);
    }

}
