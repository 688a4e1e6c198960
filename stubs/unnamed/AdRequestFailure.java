/*
 * Stand-in for the AdColony SDK's report of an ad request that was not filled, which no registry
 * serves: the zone asked for; log writes it to the SDK's log.
 */
package unnamed;

public class AdRequestFailure {
    public final String zoneId;
    public int errorCode;
    /** The zone's status as its kept info gives it (1 or 2: no ads from it). */
    public int status;

    public AdRequestFailure(String zoneId) {
        this.zoneId = zoneId;
    }

    public void log() {
        SdkContext.log(0, 2, "Request not filled for zone " + zoneId, false);
    }
}
