/*
 * Process-wide registry that holds two lists of ad session contexts. Callers get read-only views
 * of each list, and hasSecondaryItems reports whether the second list is non-empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class EventRegistry {
    public static EventRegistry instance = new EventRegistry();
    public final ArrayList<AdSessionContext> primaryItems = new ArrayList<>();
    public final ArrayList<AdSessionContext> secondaryItems = new ArrayList<>();

    /**
     * The returned view reflects later changes to the list but throws on any attempt to modify it
     * through the view.
     */
    public Collection<AdSessionContext> getPrimaryItems() {
        return Collections.unmodifiableCollection(this.primaryItems);
    }

    public Collection<AdSessionContext> getSecondaryItems() {
        return Collections.unmodifiableCollection(this.secondaryItems);
    }

    public boolean hasSecondaryItems() {
        return this.secondaryItems.size() > 0;
    }
}
