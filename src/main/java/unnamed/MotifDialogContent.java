/*
 * Supplies the custom body of a ButtonDialog: an inflated layout whose ivMotif image shows the
 * given drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;

public class MotifDialogContent implements ButtonDialog.CustomLayoutCallback {

  public final ButtonDialog buttonDialog;
  public final Drawable motif;

  public MotifDialogContent(ButtonDialog buttonDialog, Drawable motif) {
    this.buttonDialog = buttonDialog;
    this.motif = motif;
  }

  @Override
  public View onCreate(DialogUnitFragment unit, ArrayList<DialogButton> buttons) {
    // Inflated without a parent, so the root's layout params are not taken from any container; the
    // buttons argument is not used here.
    View v = buttonDialog.activity.getLayoutInflater().inflate(
      R.layout.layout_motif_dialog_contents, null);
    ((ImageView)v.findViewById(R.id.ivMotif)).setImageDrawable(motif);
    return v;
  }
}
