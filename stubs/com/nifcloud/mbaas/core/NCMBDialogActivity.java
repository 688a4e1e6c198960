/*
 * Stand-in for the NIFCLOUD mobile backend SDK's push-dialog activity, which no registry serves:
 * a(activity, view) handles a click on one of its buttons by closing the dialog, and
 * a(activity, dp) converts dp to whole pixels.
 */
package com.nifcloud.mbaas.core;

import android.app.Activity;
import android.view.View;

public class NCMBDialogActivity extends Activity {

    public static void a(NCMBDialogActivity activity, View view) {
        activity.finish();
    }

    public static int a(NCMBDialogActivity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
