/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TrackingEvent):
 * one player event to report: its kind, the play position and extra parameters. */
package unnamed;

import java.util.Map;

public class TrackingEvent {
    public final PlayerEvent type;
    public final int position;
    public Map params;

    public TrackingEvent(PlayerEvent type, int position) {
        this.type = type;
        this.position = position;
    }
}
