/*
 * A hash set prefilled with fifteen ListAdapter box classes; being a HashSet, it keeps no
 * insertion order and ignores repeated adds.
 */
package unnamed;

import java.util.HashSet;

public class SerializableTypeSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public SerializableTypeSet(TypeRegistry config) {
        // Membership is by Class identity, so contains does not match a subclass of any of these
        // boxes.
        this.add(ListAdapter.FileTypeBox.class);
        this.add(ListAdapter.TimeToSampleBox.class);
        this.add(ListAdapter.SampleDescriptionBox.class);
        this.add(ListAdapter.SampleToChunkBox.class);
        this.add(ListAdapter.SampleSizeBox.class);
        this.add(ListAdapter.Stz2Box.class);
        this.add(ListAdapter.ChunkOffsetBox.class);
        this.add(ListAdapter.ChunkOffsetLargeBox.class);
        this.add(ListAdapter.SyncSampleBox.class);
        this.add(ListAdapter.DataReferenceBox.class);
        this.add(ListAdapter.CompositionOffsetBox.class);
        this.add(ListAdapter.EditListBox.class);
        this.add(ListAdapter.MediaBox.class);
        this.add(ListAdapter.TrackHeaderBox.class);
        this.add(ListAdapter.HandlerBox.class);
    }
}
