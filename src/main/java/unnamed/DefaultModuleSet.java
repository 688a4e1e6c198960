/*
 * A HashSet preloaded with the edit box's child class, EditListBox; adding a class already present leaves the set
 * unchanged, and iteration order need not match insertion order.
 */
package unnamed;

import java.util.HashSet;

public class DefaultModuleSet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {
    public DefaultModuleSet(TypeRegistry typeRegistry) {
        add(ListAdapter.EditListBox.class);
    }
}
