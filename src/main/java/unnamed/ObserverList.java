/*
 * Keeps observers through weak references, so holding them here does not keep them alive. The live
 * ones are returned as a set or a list.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObserverList<T> {
    public ArrayList<WeakReference<T>> items = new ArrayList<>();

    public Set<T> toSet() {
        HashSet<T> set = new HashSet<>();
        this.addLiveItems(set);
        return set;
    }

    // Copies the still-reachable items into the target and drops cleared references.
    public final void addLiveItems(Collection<T> target) {
        ArrayList<WeakReference<T>> live = new ArrayList<>();

        for (WeakReference<T> reference : this.items) {
            T item = reference.get();
            if (item != null) {
                live.add(reference);
                target.add(item);
            }
        }

        // Replacing the list prunes cleared references on every read, so each toList or toSet call
        // can also shrink items.
        this.items = live;
    }

    /**
     * Unlike toSet, the list keeps insertion order and duplicates.
     */
    public List<T> toList() {
        ArrayList<T> list = new ArrayList<>();
        this.addLiveItems(list);
        return list;
    }
}
