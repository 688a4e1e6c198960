/*
 * When the dialog is cancelled, clears the owner's dialog reference and showing flag, then replies
 * to the pending message with "positive" set to false.
 */
package unnamed;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * キャンセルされたときに否定の結果を返す
 */
public class CancelListener implements DialogInterface.OnCancelListener {

    public final DialogHolder owner;
    public final AdMessage callback;

    public CancelListener(DialogHolder owner, AdMessage callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        owner.dialog = null;
        owner.showing = false;

        JSONObject data = new JSONObject();
        ColorUtils.putBoolean(data, "positive", false);
        callback.reply(data).send();
    }
}
