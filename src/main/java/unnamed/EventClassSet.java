/*
 * A set of BoxChildren subclasses that starts with EventChildren as its only member.
 */
package unnamed;

import java.util.HashSet;

public class EventClassSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public EventClassSet(TypeRegistry registry) {
        super();
        add(ListAdapter.EventChildren.class);
    }
}
