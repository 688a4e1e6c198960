/*
 * Stand-in for the AdColony SDK's report of an ad request that was not filled, which no registry
 * serves: the zone asked for; log writes it to the SDK's log.
 */
package unnamed;

public class AdRequestFailure {
    public final String zoneId;

    public AdRequestFailure(String zoneId) {
        this.zoneId = zoneId;
    }

    public void log() {
        SdkContext.log(0, 2, "Request not filled for zone " + zoneId, false);
    }
}
