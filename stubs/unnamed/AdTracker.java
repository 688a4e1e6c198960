/*
 * Stand-in for the AdColony SDK's event tracker, which no registry serves: it keeps the events
 * tracked (an ad page's clicks) until it is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdTracker {
    public final List<Object> events = new ArrayList<>();
    public boolean released;

    public void track(Object event) {
        if (!released && event != null) {
            events.add(event);
        }
    }

    public void release() {
        released = true;
        events.clear();
    }
}
