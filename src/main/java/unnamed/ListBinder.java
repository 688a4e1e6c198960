package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListBinder implements ItemsCallback {
    public final ItemsReceiver listView;

    public ListBinder(ListController controller, ItemsReceiver receiver) {
        this.listView = receiver;
    }

    public void setItems(ArrayList<ListItem> items, BindOptions options) {
        ((Owner) this.listView).bind((List) items, options);
    }

}
