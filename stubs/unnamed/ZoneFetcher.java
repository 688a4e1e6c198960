/*
 * Stand-in for the AdColony SDK's ad request to its server, which no registry serves (there is no
 * AdColony ad server here): a request for one of the configured zones fills with a new ad, kept in
 * the controller's registry under its id; one for any other zone is not filled (NotFilledNotifier).
 */
package unnamed;

public class ZoneFetcher {
    public void fetchZone(String zoneId, AdEventListener listener, AdResultData options) {
        if (AdColonyWrapper.hasZone(zoneId)) {
            AdInfo ad = new AdInfo(zoneId, listener);
            Delegate.instance.infoMap.put(ad.id, ad);
            listener.onRequestFilled(ad);
        } else {
            new NotFilledNotifier(zoneId, listener).run();
        }
    }
}
