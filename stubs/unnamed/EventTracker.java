/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.EventTracker):
 * sends a player event as a beacon of the ad on the SDK's request controller. */
package unnamed;

import java.util.Map;

public class EventTracker {
    public final VideoAdController controller;

    public EventTracker(VideoAdController controller) {
        this.controller = controller;
    }

    public void track(TrackingEvent event) {
        ImpressionEvent beacon = new ImpressionEvent();
        beacon.params.put("ev", event.type.name().toLowerCase());
        beacon.params.put("slot", controller.slotId);
        beacon.params.put("pos", String.valueOf(event.position));
        if (event.params != null) {
            for (Object entry : event.params.entrySet()) {
                beacon.params.put(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
            }
        }
        ((AdRequestController) controller.beaconDispatcher).enqueueBeacon(beacon);
    }
}
