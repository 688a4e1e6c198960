/*
 * Turns a finished play-time measurement into beacons for the current ad. With no loaded ad it
 * reports an error. Otherwise it queues a play-time beacon for the matching request stage and
 * sends every zone event URL tied to the same module config.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayTimeListener implements PlayTimeTracker.Callback {
    public final VideoAdController controller;

    public PlayTimeListener(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(long playTime, @NonNull ModuleConfig moduleConfig) {
        VideoAdController mediator = this.controller;
        LoadedAd oneAdInComponent = mediator.oneAdInComponent.get();
        if (oneAdInComponent == null) {
            // With no loaded ad, no beacon is sent; the play time, narrowed to int, goes with the
            // error.
            mediator.onSample(new DetailedError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_PLAY_TIME_BEACON), (int) playTime);
            return;
        }
        AssetFetchStage beaconKey = oneAdInComponent.request.findStateByKey(moduleConfig);
        // If no stage matches this config, no play-time beacon is sent, but the zone events below
        // are still sent.
        if (beaconKey != null) {
            ImpressionEvent e = mediator.buildEvent(beaconKey.config, playTime);
            e.moduleConfig = moduleConfig;
            ((AdRequestController) mediator.beaconDispatcher).enqueueBeacon(e);
        }
        // Collect the zone events that belong to this module config
        List<ZoneEvent> eventsByConfig;
        if (oneAdInComponent.request.zoneEvents == null) {
            eventsByConfig = Collections.emptyList();
        } else {
            eventsByConfig = new ArrayList<>();
            for (ZoneEvent event : oneAdInComponent.request.zoneEvents) {
                // equals is called on the non-null argument, so events with a null config never
                // match.
                if (moduleConfig.equals(event.moduleConfig)) {
                    eventsByConfig.add(event);
                }
            }
        }
        for (ZoneEvent event : eventsByConfig) {
            AdRequestController dispatcher = (AdRequestController) mediator.beaconDispatcher;
            // Each request is appended to the serial queue, and processing is triggered right
            // away, once per URL.
            AdRequestController.VastBeaconRequest b = dispatcher.new VastBeaconRequest(event.url);
            ((SerialBeaconQueue) dispatcher.beaconQueue).pending.addLast(b);
            ((SerialBeaconQueue) dispatcher.beaconQueue).processQueue();
        }
    }
}
