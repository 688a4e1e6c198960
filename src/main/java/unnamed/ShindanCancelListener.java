/*
 * When the dialog is cancelled, cancels the contents task of the host's activity, passing true to
 * cancel.
 */
package unnamed;

import android.content.DialogInterface;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class ShindanCancelListener implements DialogInterface.OnCancelListener
{
    public final ShindanTaskListener host;

    public ShindanCancelListener(ShindanTaskListener shindanTaskListener)
    {
        this.host=shindanTaskListener;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        MiniShindanActivity.getContentsTask(host.activity).cancel(true);
    }
}
