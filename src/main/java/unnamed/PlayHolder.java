/*
 * Wires up a dialog once its view exists: the first button opens through DialogOpenClickListener,
 * and the content area's ivMotif image is handed to the activity's setTitleMotif.
 */
package unnamed;

import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayHolder implements DialogCreateCallback {
    public final PlayActivity2 activity;

    public PlayHolder(PlayActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public void onCreateView(final DialogUnitFragment dialog, DialogUnitFragment.DialogAreas areas, String tag) {
        // Assumes the dialog has at least one button.
        areas.buttons.get(0).setOnClickListener(new DialogOpenClickListener(this, dialog));
        ImageView ivMotif = (ImageView) areas.contentArea.findViewById(R.id.ivMotif);
        activity.setTitleMotif(ivMotif);
    }
}
