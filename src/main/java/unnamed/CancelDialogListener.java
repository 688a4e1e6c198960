/*
 * Handles cancellation of a dialog: it cancels the list task that MiniShindanActivity holds for
 * the host loader's activity, with true as the argument, and then finishes that activity.
 */
package unnamed;

import android.content.DialogInterface;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final ShindanListLoader host;

    public CancelDialogListener(ShindanListLoader host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface di) {
        MiniShindanActivity.getListTask(host.activity).cancel(true);
        host.activity.finish();
    }
}
