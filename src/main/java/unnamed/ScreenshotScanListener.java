/*
 * Handles the media scanner finishing on a saved screenshot: it shows a toast, sets "success" to
 * true in the event JSON, and sends that JSON back as a reply to the originating message.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import org.json.JSONObject;

public class ScreenshotScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final JSONObject eventJson;
    public final AdMessage onSaved;

    public ScreenshotScanListener(
            EventDispatcher dispatcher, JSONObject eventJson, AdMessage onSaved) {
        this.eventJson = eventJson;
        this.onSaved = onSaved;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Dispatcher.showToast("Screenshot saved to Gallery!", 0);
        ColorUtils.putJsonBoolean(this.eventJson, "success", true);
        this.onSaved.reply(this.eventJson).send();
    }
}
