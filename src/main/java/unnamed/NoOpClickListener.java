/*
 * A click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(WebViewAd host) {
    }

    @Override
    public final void onClick(View view) {
    }
}
