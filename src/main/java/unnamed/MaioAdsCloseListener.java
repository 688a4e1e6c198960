/*
 * Shows the result screen when a maio ad is closed; all the other maio callbacks are empty. The
 * ps_mode string resource, parsed as a boolean, decides whether the static sharedState of
 * PlayActivity or of PatchPlayActivity shows it, so the chosen state must be set before a close
 * arrives.
 */
package unnamed;

import android.app.Activity;

import com.lastprojects111.bstest.R;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAdsListener;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;
import net.dalterel.pstemp.patch.PatchPlayActivity;

public final class MaioAdsCloseListener extends MaioAdsListener {

    public final Activity activity;

    public MaioAdsCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized() { }

    @Override
    public void onChangedCanShow(String zoneId, boolean newValue) { }

    @Override
    public void onOpenAd(String zoneId) { }

    @Override
    public void onStartedAd(String zoneId) { }

    @Override
    public void onFinishedAd(final int playTime, final boolean skipped, final int duration, final String zoneId) { }

    @Override
    public void onClickedAd(String zoneId) { }

    @Override
    public void onClosedAd(String zoneId) {
        // Boolean.parseBoolean returns true only for "true", ignoring case, so any other resource
        // text selects the PatchPlayActivity branch.
        if (Boolean.parseBoolean(activity.getString(R.string.ps_mode))) {
            PlayActivity.sharedState.showResult();
        } else {
            PatchPlayActivity.sharedState.showResult();
        }
    }

    @Override
    public void onFailed(FailNotificationReason failNotificationReason, String zoneId) { }

}
