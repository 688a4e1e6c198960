/*
 * Finishes the given ResultActivity when a button of the dialog it is attached to is clicked,
 * whichever button that is.
 */
package unnamed;

import android.content.DialogInterface;

import net.dalterel.pstemp.activities.main.ResultActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ResultActivity activity;

    public FinishOnClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
