/*
 * Click handler that first dismisses the given dialog and then has the owning play activity
 * advance to the next question. The activity comes from the PlayViewCreator held at construction.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayActivityClickListener implements View.OnClickListener {

    public PlayActivityClickListener(PlayViewCreator activity, DialogUnitFragment dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PlayActivity2.advanceQuestion(owner.activity);
    }

    public final DialogUnitFragment dialog;
    public final PlayViewCreator owner;

}
