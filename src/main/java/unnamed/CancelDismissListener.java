package unnamed;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnDismissListener {
    public final ProgressTask owner;
    public CancelDismissListener(ProgressTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!this.owner.finished && this.owner.cancelListener != null) {
            this.owner.cancelListener.onCanceled();
            this.owner.cancelled = true;
            this.owner.task.cancel(true);
            this.owner.context = null;
            this.owner.task = null;
        }

    }
}
