/*
 * Stand-in for the AdColony SDK's holder of the alert dialog its web module asks for, which no
 * registry serves: the dialog on screen, if any, and whether one is showing. As the handler of
 * "Alert.show" messages it shows, on the controller's activity, an alert with the message's title,
 * text and dismiss button ("negative"), unless one is showing already; the dismiss button or a
 * cancel answers the message.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class DialogHolder implements ResultCallback {
    public Dialog dialog;
    public boolean showing;

    @Override
    public void onResult(AdMessage message) {
        if (showing || Delegate.instance.activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(Delegate.instance.activity)
                .setTitle(message.data.optString("title"))
                .setMessage(message.data.optString("message"))
                .setNegativeButton(message.data.optString("negative"), new ConfirmDialogListener(this, message))
                .setOnCancelListener(new CancelListener(this, message));
        new Handler(Looper.getMainLooper()).post(new ShowDialogTask(this, builder));
    }
}
