/*
 * The sample entry box types of a sample description box: AvcSampleEntry and Mp4aSampleEntry.
 */
package unnamed;

import java.util.HashSet;

public class EventClassSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public EventClassSet(TypeRegistry registry) {
        super();
        add(ListAdapter.AvcSampleEntry.class);
        add(ListAdapter.Mp4aSampleEntry.class);
    }
}
