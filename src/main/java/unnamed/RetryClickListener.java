/*
 * Any Throwable from this click is logged and not rethrown, so a failed close or replay never
 * crashes the click handler.
 */
package unnamed;

import android.view.View;

/**
 * 終了済みなら閉じ、そうでなければ広告を再生し直す
 */
public class RetryClickListener implements View.OnClickListener {

    public final SettingsHolder2 owner;

    public RetryClickListener(SettingsHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // Completed ads close the fullscreen view; otherwise the ad view is replayed, but only
            // if the reference still holds a view.
            if (owner.model.adController.isCompleted()) {
                owner.model.closeFullscreen();
            } else {
                BaseAdView baseAdView = owner.model.adEventListener.adViewRef.get();
                if (baseAdView != null) baseAdView.replay();
            }

        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
