/*
 * Builds the custom body of a PuzzleActivity dialog from the activity's share layout. It writes
 * the formatted time, detaches the layout from any earlier parent and places a banner in the
 * banner area. It then returns the layout as the dialog content.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;
import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class ImobileBannerFactory implements ButtonDialog.CustomLayoutCallback {
    public final PuzzleActivity activity;

    public ImobileBannerFactory(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreate(DialogUnitFragment owningDialog, ArrayList<DialogButton> buttons) {
        PuzzleActivity.getTimeText(activity).setText(PuzzleActivity.formatTime (activity, PuzzleActivity.getTimeParts(activity)[0], PuzzleActivity.getTimeParts(activity)[1], PuzzleActivity.getTimeParts(activity)[2]));

        ViewGroup parent = (ViewGroup) PuzzleActivity.getShareLayout(activity).getParent();
        // A view may have only one parent, so the layout is detached before the dialog adopts it.
        if (parent != null) {
            PuzzleActivity.getBannerArea(activity).removeAllViews();
            parent.removeAllViews();
        }

        activity.addImobileBanner(PuzzleActivity.getBannerArea(activity), activity.getImobileBannerId());

        return PuzzleActivity.getShareLayout(activity);
    }
}
