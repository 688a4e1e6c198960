/*
 * Turning-point dialog callback for PlayActivity2: the first button closes the dialog and opens
 * the mid-play video dialog; the content area's ivMotif image is handed to setTitleMotif.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class TurningPointDialogListener implements DialogCreateCallback {

    public final PlayActivity2 activity;

    public TurningPointDialogListener(PlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateView(final DialogUnitFragment dialog, DialogUnitFragment.DialogAreas areas, String tag) {
        areas.buttons.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PlayActivity2.showTurningPointVideoDialog(activity);
            }
        });
        ImageView ivMotif = (ImageView) areas.contentArea.findViewById(R.id.ivMotif);
        activity.setTitleMotif(ivMotif);
    }
}
