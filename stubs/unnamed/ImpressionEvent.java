/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ImpressionEvent): one beacon event of an ad, sent by AdRequestController.AdBeaconRequest.
 * Holds the event's name/value parameters and the flags the video code sets on it. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImpressionEvent {
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public boolean fired = false;
    public boolean clicked = false;
}
