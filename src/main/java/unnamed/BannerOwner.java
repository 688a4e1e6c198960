/*
 * Web dialog unit whose HTTP content area holds a Five 300x250 banner: once the area is laid out,
 * a BannerLayoutListener requests the banner for it; offline, the web view fallback of
 * WebDialogFragment is shown instead.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class BannerOwner extends WebDialogFragment {

    public static void showAd(BannerOwner fragment, int color, String alternativeUri) {
        putWebViewArgs(fragment, color, alternativeUri, 250f / 300f);
    }

    public static Context getContext(BannerOwner owner) {
        return owner.getActivity();
    }

    @Override
    public void addContent(ViewGroup group) {
        group.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, group));
    }

    /** The banner request is out: the progress bar gives way to the banner area. */
    public void onBannerRequested() {
        hideProgressBar();
    }
}
