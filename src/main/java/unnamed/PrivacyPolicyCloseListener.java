/*
 * Click listener that finishes the privacy policy activity it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
