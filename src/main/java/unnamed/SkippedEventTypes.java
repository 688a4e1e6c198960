/*
 * A hash set of child classes that is filled with the impression and error action types when it is
 * constructed.
 */
package unnamed;

import java.util.HashSet;

public class SkippedEventTypes extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public SkippedEventTypes(TypeRegistry registry){
        add(ListAdapter.ImpressionAction.class);
        add(ListAdapter.ErrorAction.class);
    }
}
