/*
 * Wires up a dialog's view when it is created. The first button gets a PlayActivityClickListener
 * and the second a DismissAndOpenListener, both bound to this creator and the fragment. The
 * content area's ivMotif image is handed to the activity's setTitleMotif.
 */
package unnamed;

import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayViewCreator implements DialogCreateCallback {
    public final PlayActivity2 activity;
    public PlayViewCreator(PlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateView(DialogUnitFragment dialogUnitFragment, DialogUnitFragment.DialogAreas dialogAreas, String tag) {
        //ボタン表示
        dialogAreas.buttons.get(0).setOnClickListener(new PlayActivityClickListener(this, dialogUnitFragment));
        dialogAreas.buttons.get(1).setOnClickListener(new DismissAndOpenListener(this, dialogUnitFragment));

        //コンテンツ
        ImageView imgMotif = (ImageView)dialogAreas.contentArea.findViewById(R.id.ivMotif);
        activity.setTitleMotif(imgMotif);

    }
}
