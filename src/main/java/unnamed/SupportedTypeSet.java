/*
 * Fixed set holding the two box child types MovieFragmentHeaderBox and TrackFragmentBox, filled at construction.
 */
package unnamed;

import java.util.HashSet;

public class SupportedTypeSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public SupportedTypeSet(TypeRegistry typeRegistry) {
        add(ListAdapter.MovieFragmentHeaderBox.class);
        add(ListAdapter.TrackFragmentBox.class);
    }
}
