/*
 * Stand-in for the AdColony SDK's reward report, which no registry serves: whether the zone's
 * video was watched to its reward.
 */
package unnamed;

public class AdRewardResult {
    public final String zoneId;
    public final boolean success;

    public AdRewardResult(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }
}
