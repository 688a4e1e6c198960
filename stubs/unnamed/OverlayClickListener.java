/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.OverlayClickListener):
 * a tap on the overlay's blank space does what its setting says (VideoOverlayView.applyState). */
package unnamed;

import android.view.View;

public class OverlayClickListener implements View.OnClickListener {
    public final VideoOverlayView overlay;

    public OverlayClickListener(VideoOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        try {
            overlay.applyState();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
