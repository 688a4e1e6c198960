package unnamed;

import android.content.DialogInterface;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final ActivityHost2 host;

    public CancelDialogListener(ActivityHost2 host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface di) {
        MiniShindanActivity.getListTask(host.activity).cancel(true);
        host.activity.finish();
    }
}
