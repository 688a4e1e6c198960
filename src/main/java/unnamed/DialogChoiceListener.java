/*
 * Handles a dialog choice. It dismisses the dialog, then acts on params.position: 0 and 2 advance
 * the question in params.activity, and 1 shows the play intro dialog with 2.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class DialogChoiceListener implements View.OnClickListener {
    public final MotifViewCreator params;
    public final DialogUnitFragment dialog;

    public DialogChoiceListener(MotifViewCreator params, DialogUnitFragment dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the switch, so the dialog closes even for a position the switch
        // does not handle.
        dialog.dismiss();
        // Any position other than 0, 1 or 2 only dismisses the dialog.
        switch(params.position) {
            case 0: {
                PlayActivity2.advanceQuestion(params.activity);
                break;
            }
            case 1: {
                PlayActivity2.showPlayIntroDialog(params.activity, 2);
                break;
            }
            case 2: {
                PlayActivity2.advanceQuestion(params.activity);
                break;
            }
        }
    }
}
