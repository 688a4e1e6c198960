/*
 * Handles the two buttons of a prompt in PuzzleActivity: left opens the confirm dialog, right
 * saves the record. Both dismiss the prompt before acting.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class SaveRecordListener implements DialogController.ConfirmCallback {
   public final PuzzleActivity activity;

   public SaveRecordListener(PuzzleActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClickLeft(DialogUnitFragment dialog, View view) {
      dialog.dismiss();
      PuzzleActivity.showConfirmDialog(this.activity);
   }

   @Override
   public void onClickRight(DialogUnitFragment dialog, View view) {
      dialog.dismiss();
      PuzzleActivity.saveRecord(this.activity);
   }
}
