/*
 * Click listener that forwards each click, with the clicked view, to the static a method of the
 * dialog activity it was built with.
 */
package unnamed;

import android.view.View;

import com.nifcloud.mbaas.core.NCMBDialogActivity;

public class DialogClickListener2 implements View.OnClickListener {
    public final NCMBDialogActivity activity;

    public DialogClickListener2(NCMBDialogActivity nCMBDialogActivity) {
        this.activity = nCMBDialogActivity;
    }

    @Override
    public void onClick(View view) {
        NCMBDialogActivity.a(this.activity, view);
    }
}
