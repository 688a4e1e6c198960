/*
 * Dialog content callback for the play activity: when the dialog view is built, it wires the first
 * button to a DialogChoiceListener and passes the motif ImageView to setTitleMotif.
 */
package unnamed;

import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class MotifViewCreator implements DialogCreateCallback {
    public final PlayActivity2 activity;
    public final int position;

    public MotifViewCreator(PlayActivity2 activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onCreateView(DialogUnitFragment dialogFragmentHelper, DialogUnitFragment.DialogAreas contentsArgs, String str) {
        DialogUnitFragment helper = dialogFragmentHelper;
        // Only button index 0 gets a listener; an empty button list throws
        // IndexOutOfBoundsException.
        contentsArgs.buttons.get(0).setOnClickListener(new DialogChoiceListener(this, helper));
        // The lookup searches contentArea only, so without ivMotif in that layout setTitleMotif
        // receives null.
        ImageView iv = (ImageView) contentsArgs.contentArea.findViewById(R.id.ivMotif);
        activity.setTitleMotif(iv);
    }
}
