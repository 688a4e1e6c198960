/*
 * A hash set of child classes that is filled with the track fragment header and track run box types when it is
 * constructed.
 */
package unnamed;

import java.util.HashSet;

public class SkippedEventTypes extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public SkippedEventTypes(TypeRegistry registry){
        add(ListAdapter.TrackFragmentHeaderBox.class);
        add(ListAdapter.TrackRunBox.class);
    }
}
