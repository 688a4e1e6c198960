/*
 * Closes the confirm dialog and answers the originating request with {"positive": false},
 * whichever button was pressed. owner.dialog and owner.showing are reset before the response is
 * sent, so the presenter no longer records a dialog when the requester hears back.
 */
package unnamed;

import android.content.DialogInterface;

import org.json.JSONObject;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final DialogHolder owner;
    public final AdMessage request;

    public ConfirmDialogListener(DialogHolder owner, AdMessage request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.dialog = null;
        dialog.dismiss();
        JSONObject response = new JSONObject();
        ColorUtils.putBoolean(response, "positive", false);
        this.owner.showing = false;
        this.request.reply(response).send();
    }
}
