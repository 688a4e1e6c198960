/*
 * AdManager2 wrapper for Google Ad Manager (AdX) rewarded video: the same rewarded-ad flow as the
 * AdMob wrapper, over the AdX ad units.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class AdxRewardedVideoWrapper extends RewardedVideoWrapper {

    public AdxRewardedVideoWrapper(Activity activity, List<String> adUnits) {
        super(activity, "", adUnits);
    }
}
