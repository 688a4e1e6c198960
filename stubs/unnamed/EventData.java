/*
 * Stand-in for an AdColony SDK internal that no registry serves: a message that an ad container
 * (EventFilter) accepted, in the form it hands to its sink (ResultCallback3): the message's type
 * and its data.
 */
package unnamed;

import org.json.JSONObject;

public class EventData {
    public final String type;
    public final JSONObject data;

    public EventData(String type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    /** What receives the container's accepted messages. */
    public interface Sink {
        void accept(EventData data);
    }
}
