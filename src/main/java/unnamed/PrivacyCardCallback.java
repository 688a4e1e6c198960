/*
 * Turns privacy-card callbacks into events and errors on the NativeAdView it was built with,
 * reaching that view only through its static accessors.
 */
package unnamed;

public class PrivacyCardCallback implements EndCardView.PrivacyCardListener {
    public final NativeAdView nativeAdView;
    public PrivacyCardCallback(NativeAdView nativeAdView){
        this.nativeAdView = nativeAdView;
    }
    @Override
    public void onPrivacyCardUrl(final String url) {
        // A null url, or an html view whose ready flag is false, yields PRIVACY_CARD. Only a ready
        // view with a url yields PRIVACY_CARD_LOAD. The url itself is never passed on.
        if (url == null || !NativeAdView.getHtmlViewStatic(nativeAdView).ready) {
            NativeAdView.notifyEventStatic(nativeAdView, NativeAdView.EventType.PRIVACY_CARD);
        } else {
            NativeAdView.notifyEventStatic(nativeAdView, NativeAdView.EventType.PRIVACY_CARD_LOAD);
        }
    }

    @Override
    public void onPrivacyCardError(String errorMessage, boolean overlaid) {
        // Errors are dropped when they are overlaid or when there is no listener. Otherwise the
        // error type is chosen by hasHtmlCreative.
        if (NativeAdView.getAdListenerStatic(nativeAdView) != null && !overlaid) {
            if (ColorUtils.hasHtmlCreative(NativeAdView.getAdConfigStatic(nativeAdView))) {
                NativeAdView.getAdListenerStatic(nativeAdView).reportError(NativeAdView.ErrorType.PRIVACY_CARD_LOAD_ERROR, errorMessage);
            } else {
                NativeAdView.getAdListenerStatic(nativeAdView).reportError(NativeAdView.ErrorType.PRIVACY_CARD_INVALID_URL, errorMessage);
            }
        }
    }

    @Override
    public void onPrivacyCardClosed() {
    }

    @Override
    public void onPrivacyCardReset() {
        NativeAdView.resetPrivacyCardStatic(nativeAdView);
    }
}
