/*
 * Listens to AppLovin ad display and video playback for one rewarded ad. Hiding the ad reports
 * dismissCode to the host. Each finished playback raises the session's total and sends a reward
 * notice.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinVideoListener implements AppLovinAdVideoPlaybackListener, AppLovinAdDisplayListener {

    public AdNetworkManager.AdHost listener = null;
    public BreakPointManager session;
    /**
     * Starts at 0; adHidden passes its current value to the host.
     */
    public int dismissCode = 0;

    public AppLovinVideoListener(AdNetworkManager.AdHost listener, BreakPointManager session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // A non-null host must be an AdClosedCallback, or the cast throws ClassCastException.
        if (this.listener != null) {
            ((AdClosedCallback) this.listener).onClosed(this.dismissCode);
        }

    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        if (fullyWatched) {
            this.session.incrementTotal();
            this.session.notifyReward();
        }
    }
}
