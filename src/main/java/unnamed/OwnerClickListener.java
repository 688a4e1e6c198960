/*
 * Click handler that, through ClickDebouncer's onSafeClick hook, asks NativeAdView to show the
 * privacy card for the held view.
 */
package unnamed;

import android.view.View;

public class OwnerClickListener extends ClickDebouncer {
    public final NativeAdView edView;

    public OwnerClickListener(NativeAdView e) {
        super();
        edView = e;
    }

    @Override
    public void onSafeClick(View v) {
        NativeAdView.showPrivacyCard(edView);
    }

}
