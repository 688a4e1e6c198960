/*
 * Stand-in for the AdColony SDK's reward report, which no registry serves: whether the zone's
 * video was watched to its reward.
 */
package unnamed;

public class AdRewardResult {
    public final String zoneId;
    public final boolean success;

    /** From the reward message: its zone ("zone_id") and whether the reward was earned ("success"). */
    public AdRewardResult(AdMessage message) {
        this(message.data.optString("zone_id"), message.data.optBoolean("success"));
    }

    public AdRewardResult(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }
}
