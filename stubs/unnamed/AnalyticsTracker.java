/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.AnalyticsTracker): the media config the ad server sends, with its slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTracker {
    public final List<SlotConfig> slots = new ArrayList<SlotConfig>();

    // Error reports go out only when the server's settings ask for them (ErrorLogger).
    public boolean errorReportEnabled = false;

    // Size of one ranged movie download request in bytes (MovieResourceCache.applyConfig).
    public int cacheSizeLimit = 250000;
    // The media config as the server sent it, in JSON text; AdConfigSerializer saves it as "mcfg".
    public String config = "{}";
    // When set, other views over an ad do not reduce its visible area (BaseAdView.getVisibleAreaRatio).
    public boolean occlusionDisabled = false;
    // The tracking part of the media config (SdkController turns tracking on when it is enabled).
    @androidx.annotation.Nullable
    public TrackingConfig tracking = null;
}
