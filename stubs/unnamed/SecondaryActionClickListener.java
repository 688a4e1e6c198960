/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SecondaryActionClickListener):
 * the overlay's replay button plays the ad again from its playing screen (SettingsModel.endAd). */
package unnamed;

import android.view.View;

public class SecondaryActionClickListener implements View.OnClickListener {
    public final VideoOverlayView overlay;

    public SecondaryActionClickListener(VideoOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        try {
            overlay.controller.endAd();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
