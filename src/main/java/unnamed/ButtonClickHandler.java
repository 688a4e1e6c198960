/*
 * Click handler built on ClickDebouncer whose onSafeClick passes the owning NativeAdView to
 * NativeAdView.onClickableClick.
 */
package unnamed;

import android.view.View;

public class ButtonClickHandler extends ClickDebouncer {
    public final NativeAdView owner;

    public ButtonClickHandler(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        NativeAdView.onClickableClick(owner);
    }
}
