/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PrimaryActionClickListener):
 * the overlay's close button closes the fullscreen. */
package unnamed;

import android.view.View;

public class PrimaryActionClickListener implements View.OnClickListener {
    public final VideoOverlayView overlay;

    public PrimaryActionClickListener(VideoOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        try {
            overlay.controller.closeFullscreen();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
