/*
 * Dialog creation callback that wires the first dialog button to a confirm listener and gives the
 * content area's ivMotif ImageView to the activity to fill. The button list must hold at least one
 * button, or get(0) throws.
 */
package unnamed;

import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayMotifCallback implements DialogCreateCallback {

    public final PlayActivity2 activity;

    public PlayMotifCallback(PlayActivity2 a) {
        activity = a;
    }//constructor

    @Override
    public void onCreateView(DialogUnitFragment dialog, DialogUnitFragment.DialogAreas areas, String tag) {
        //---Btn
        areas.buttons.get(0).setOnClickListener(new DialogConfirmClickListener(this, dialog));
        //---設定
        ImageView ivMotif = areas.contentArea.findViewById(R.id.ivMotif);
        activity.setTitleMotif(ivMotif);

    }
}
