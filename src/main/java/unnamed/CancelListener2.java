/*
 * Listens for a dialog being cancelled and then shows the puzzle activity's confirm dialog, using
 * the activity held by the given callback.
 */
package unnamed;

import android.content.DialogInterface;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class CancelListener2 implements DialogInterface.OnCancelListener {
    public final MonthlyRankCallback host;

    public CancelListener2(MonthlyRankCallback host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PuzzleActivity.showConfirmDialog(this.host.activity);
    }
}
