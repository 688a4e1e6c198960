/*
 * HashSet of box classes filled by the constructor with five ListAdapter types: TrackHeaderBox,
 * TrackReferenceBox, EditBox, MediaBox and UserDataBox.
 */
package unnamed;

import java.util.HashSet;

public class MessageTypeSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public MessageTypeSet(TypeRegistry resources) {
        this.add(ListAdapter.TrackHeaderBox.class);
        this.add(ListAdapter.TrackReferenceBox.class);
        this.add(ListAdapter.EditBox.class);
        this.add(ListAdapter.MediaBox.class);
        this.add(ListAdapter.UserDataBox.class);
    }
}
