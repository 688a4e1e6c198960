package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Fixed-size banner ad view backed by a CustomLayoutController built from the shared SDK instance
 * and the given string. It reports that controller's code as its ad unit id.
 */
public class BannerAdView extends FixedSizeFrameLayout implements AdUnitProvider {
    @Nullable
    public AdCallbacks bannerAd = null;

    public BannerAdView(Context context, String str, int i) {
        // The controller is built in a static helper because it must exist before the superclass
        // constructor runs.
        super(context, createController(context, str), i);
    }

    // Fetches the shared SDK instance once and uses it for both the view and the controller.
    private static CustomLayoutController createController(Context context, String str) {
        SdkController sdk = AdManagerSingleton.getInstance().sdk;
        return new CustomLayoutController(context, str, new ItemLayoutView(context, sdk), sdk, false, true);
    }

    @Override
    public String getAdUnitId() {
        return this.adHolder.controller.code;
    }
}
