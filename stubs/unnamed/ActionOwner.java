/* Stand-in for an ad SDK internal that no registry serves (the app names it unnamed.ActionOwner):
 * an owner of pending actions, keyed in entries; KeySetRefresher hands their keys to
 * CoreUtils.processKeys, DisposeAction disposes the owner (its pending actions go). OnClickHandler
 * runs its action, which nothing in the app sets. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ActionOwner {
    public final Map<Object, Object> entries = new HashMap<>();
    public Runnable action;

    public void dispose() {
        entries.clear();
    }
}
