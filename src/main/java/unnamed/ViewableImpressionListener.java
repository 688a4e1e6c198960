/*
 * Turns a viewable-impression callback into beacons for the owning VideoAdController. If the
 * controller's loaded session is gone, it reports an error sample with the duration instead.
 * Otherwise it queues a VIMP event tagged with the ad config's viewability id, fires the
 * viewable-impression beacons and queues an ad request.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ViewableImpressionListener implements ViewabilityTracker.Listener {
    public final VideoAdController owner;

    public ViewableImpressionListener(VideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewableImpression(final long duration, @NonNull ViewabilityInfo config) {
        VideoAdController traitsRef = owner;
        AdSession adSlot = traitsRef.adData.get();

        if (adSlot == null) {
            traitsRef.onSample(new DetailedError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIEWABLE_IMPRESSION), (int) duration);

            return;
        }

        ImpressionEvent evt = traitsRef.buildEvent(EventType.VIMP, duration);
        evt.viewableValue = adSlot.ad.sessionInfo.adConfig.viewabilityId;

        ((BeaconQueue) traitsRef.beaconDispatcher).enqueueBeacon (evt);
        traitsRef.fireBeacons (BeaconType.VIEWABLE_IMPRESSION);
        ((BeaconQueue) traitsRef.beaconDispatcher).enqueueAdRequest();
    }
}
