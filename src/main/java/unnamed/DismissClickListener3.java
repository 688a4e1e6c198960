/*
 * On click, dismisses the dialog first and then calls the host callback's onDismissed.
 */
package unnamed;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final Host host;
    public final DialogUnitFragment dialog;
    public DismissClickListener3(Host host, DialogUnitFragment dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        host.callback.onDismissed();
    }
}
