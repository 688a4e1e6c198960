/*
 * Click handler that closes the given dialog, then asks PlayActivity2 to show its preview dialog
 * for the activity held by the PlayViewCreator.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class DismissAndOpenListener implements View.OnClickListener {
    public final PlayViewCreator host;
    public final DialogUnitFragment dialog;

    public DismissAndOpenListener(PlayViewCreator p1, DialogUnitFragment dialog) {
        this.host = p1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PlayActivity2.showPreviewDialog(host.activity);
    }
}
