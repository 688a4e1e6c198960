/*
 * The child box types of a media information box, filled at construction.
 */
package unnamed;

import java.util.HashSet;

public class MediaInformationBoxChildSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public MediaInformationBoxChildSet(TypeRegistry registry) {
        add(ListAdapter.VideoMediaHeaderBox.class);
        add(ListAdapter.SoundMediaHeaderBox.class);
        add(ListAdapter.DataInformationBox.class);
        add(ListAdapter.SampleTableBox.class);
    }
}
