/*
 * A dialog dismiss listener that closes the fullscreen state of the stored SettingsModel whenever
 * the dialog goes away.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissHandler implements DialogInterface.OnDismissListener {
    public final SettingsModel callback;

    public DismissHandler(SettingsModel activity) {
        this.callback = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Errors are logged instead of rethrown, so a failure cannot escape the dismiss callback.
        try {
            this.callback.closeFullscreen();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }
}
