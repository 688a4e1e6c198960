/*
 * Click listener that passes each click, with the held activity and the clicked view, to the
 * activity class's static method a.
 */
package unnamed;

import android.view.View;

import com.nifcloud.mbaas.core.NCMBDialogActivity;

public class DialogClickListener implements View.OnClickListener {

    public final NCMBDialogActivity activity;

    public DialogClickListener(NCMBDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NCMBDialogActivity.a(this.activity,v);
    }

}
