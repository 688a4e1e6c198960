/*
 * A repeating task that, while the dialog is showing, sends the ad controller's current position
 * to both optional overlays and then reposts itself after 200 ms. It stops rescheduling as soon as
 * the dialog is no longer showing.
 */
package unnamed;

/**
 * Helper class to check the layout status of dialogs periodically when dialogs are displayed.
 */
public class PopupPositionUpdater extends SafeRunnable {

    public final SettingsModel popup;

    public PopupPositionUpdater(SettingsModel popup) {
        this.popup = popup;
    }

    @Override
    public void execute() {
        if (!popup.dialog.isShowing()) {
            return;
        }

        final int position = popup.adController.getCurrentPosition();
        final int screenWidth = popup.viewFactory.getScreenWidth();
        final int screenHeight = popup.viewFactory.getScreenHeight();
        // Comparing with the stored width and height means setupViews runs only on the first tick
        // after the screen size changes, not on every tick.
        if (screenWidth != popup.width || screenHeight != popup.height) {
            popup.width = screenWidth;
            popup.height = screenHeight;
            if (popup.primaryOverlay != null) {
                popup.primaryOverlay.setupViews();
            }
            if (popup.secondaryOverlay != null) {
                popup.secondaryOverlay.setupViews();
            }
        }
        if (popup.primaryOverlay != null) {
            popup.primaryOverlay.updateProgress(position);
        }
        if (popup.secondaryOverlay != null) {
            popup.secondaryOverlay.updateProgress(position);
        }
        popup.mainHandler.postDelayed(this, 200L);
    }
}
