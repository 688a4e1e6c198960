package unnamed;

import android.view.View;

/**
 * Debounced click listener whose click skips the owning NativeAdView through its static skip
 * helper.
 */
public class ClickListenerAdapter extends ClickDebouncer {
    public final NativeAdView owner;

    public ClickListenerAdapter(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        NativeAdView.skipStatic(this.owner);
    }
}
