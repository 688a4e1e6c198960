/*
 * Dialog creation callback for a PlayActivity2. When a dialog fragment builds its view, the binder
 * attaches a DialogButtonClickListener, bound to this binder and that fragment, to the first
 * button. It then hands the ivMotif image view to the activity as its title motif. At least one
 * button must exist.
 */
package unnamed;

import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayViewBinder implements DialogCreateCallback {

    public final PlayActivity2 activity;
// -------------------------------------
    // Konstruktoren
// -------------------------------------
    public PlayViewBinder(PlayActivity2 activity) {
        this.activity = activity;
    }
// -------------------------------------
    // Interface DialogCreateCallback
// -------------------------------------
    @Override
    public void onCreateView(DialogUnitFragment source, DialogUnitFragment.DialogAreas dialogAreas, String className) {
        // first button
        dialogAreas.buttons.get(0).setOnClickListener(new DialogButtonClickListener(this, source));
        // Motif
        ImageView ivMotif = (ImageView)dialogAreas.contentArea.findViewById(R.id.ivMotif);
        activity.setTitleMotif(ivMotif);
    }
}
