/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its caller
 * (StateResetTask): the presenter that shows a NativeAdView full screen. scheduleAutoClose
 * schedules the view's repeating check and tells whether the view takes one (an in-feed video ad);
 * clickableCardView tells whether the presenter shows the clickable card. Nothing in the app
 * creates one.
 */
package unnamed;

public class FullScreenOverlay {
    public final NativeAdView view;
    public boolean clickableCardView;

    public FullScreenOverlay(NativeAdView view) {
        this.view = view;
    }

    public boolean scheduleAutoClose() {
        view.scheduleAutoClose();
        return view.isNativeAd() && !view.isHtml();
    }
}
