/*
 * Dialog creation callback that puts a DialogClickListener3, built from this callback and the
 * dialog, on the first button. It then hands the content area's ivMotif image view to the
 * activity's setTitleMotif.
 */
package unnamed;

import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayerViewCallback implements DialogCreateCallback
{
  public final PlayActivity2 activity;

  public PlayerViewCallback(PlayActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCreateView(DialogUnitFragment dialog, DialogUnitFragment.DialogAreas areas, String destination_ext)
  {
    // Expects at least one button; get(0) on an empty list throws.
    areas.buttons.get(0).setOnClickListener( new DialogClickListener3(this, dialog) );

    ImageView ivMotif = areas.contentArea.findViewById(R.id.ivMotif);
    activity.setTitleMotif(ivMotif);
  }
}
