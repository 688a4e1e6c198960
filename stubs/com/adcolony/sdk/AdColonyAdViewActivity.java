/*
 * Stand-in for the AdColony SDK's ad view screen, which no registry serves: b() closes it (what
 * AdColonyCloseClickListener's close button calls). Nothing in the app starts it.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyAdViewActivity extends Activity {
    public void b() {
        finish();
    }
}
