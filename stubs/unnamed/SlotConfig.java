/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.SlotConfig): one slot of the media config, with the ad formats it takes and the share
 * of requests that are suppressed at random.
 */
package unnamed;

import java.util.List;

public class SlotConfig {
    public final String slotId;
    public final List<AdFormat2> formats;
    public final double suppressionRate;

    public SlotConfig(String slotId, List<AdFormat2> formats, double suppressionRate) {
        this.slotId = slotId;
        this.formats = formats;
        this.suppressionRate = suppressionRate;
    }
}
