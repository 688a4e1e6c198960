package unnamed;

import java.util.HashSet;

public class MessageTypeSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public MessageTypeSet(ResourceProvider resources) {
        this.add(ListAdapter.HeaderChild.class);
        this.add(ListAdapter.TextChild.class);
        this.add(ListAdapter.ImageChild.class);
        this.add(ListAdapter.ButtonChild.class);
        this.add(ListAdapter.FooterChild.class);
    }
}
