/*
 * A click listener that, on every tap, gets an object through the activity's static helper from
 * the stored holder and calls goForward on it.
 */
package unnamed;

import android.view.View;

import jp.co.geniee.gnadsdk.banner.GNAdWebActivity;

public class ForwardClickListener implements View.OnClickListener {
    public final GNAdWebActivity.b browserHolder;

    public ForwardClickListener(GNAdWebActivity.b container) {
        this.browserHolder = container;
    }

    @Override
    public void onClick(View v) {
        GNAdWebActivity.b(((GNAdWebActivity.b) null).a(browserHolder)).goForward();
    }
}
