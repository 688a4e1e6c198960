/*
 * Click handler that closes the dialog it holds and then asks the puzzle activity to show its
 * rename dialog; both targets are fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class HeaderRankClickListener implements View.OnClickListener {

    public final PuzzleActivity act;

    public final BaseDialog dialog;

    public HeaderRankClickListener(final PuzzleActivity act,
            final BaseDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        PuzzleActivity.showRenameDialog(act);
    }

}
