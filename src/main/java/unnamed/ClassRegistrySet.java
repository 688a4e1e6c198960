/*
 * A set of every base class in ListAdapter, plus each key class and each child class in
 * childrenByClass; a class listed in several places is stored once.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public final class ClassRegistrySet extends HashSet<Class<? extends ListAdapter.BoxChildren>> {

    public ClassRegistrySet() {
        addAll(ListAdapter.baseClasses);
        for (Map.Entry entry : ListAdapter.childrenByClass.entrySet()) {
            add((Class<? extends ListAdapter.BoxChildren>) entry.getKey());
            addAll((Collection<? extends Class<? extends ListAdapter.BoxChildren>>) entry.getValue());
        }
    }
}
