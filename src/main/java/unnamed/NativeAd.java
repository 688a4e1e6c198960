/*
 * Holds the container, banner view and flag needed for ad callbacks. All three are final and set
 * only in the constructor.
 */
package unnamed;

import android.view.ViewGroup;

public final class NativeAd implements AdCallbacks {
    public final ViewGroup container;
    public final BannerAdView animated;
    public final boolean flag;

    public NativeAd(ViewGroup container, BannerAdView animated, boolean flag) {
        this.container = container;
        this.animated = animated;
        this.flag = flag;
    }
}
