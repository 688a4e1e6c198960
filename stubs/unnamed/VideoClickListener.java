/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: a tap on NativeAdView's video is the ad's click, as a tap on its caption badge is.
 */
package unnamed;

import android.view.View;

public class VideoClickListener extends ClickDebouncer {
    public final NativeAdView owner;

    public VideoClickListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        owner.handleClickableEvent();
    }
}
