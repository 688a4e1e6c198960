/*
 * Forwards end-card events to its NativeAdView, turning them into events or typed errors. A reload
 * asks the view to reload its card. Dismissal does nothing.
 */
package unnamed;

public class CardLoadCallback implements EndCardView.Listener {
    public final NativeAdView owner;

    public CardLoadCallback(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onReload() {
        NativeAdView.reloadCard(owner);
    }

    @Override
    public void onDismissed() {
        // NOP
    }

    @Override
    public void onLoaded(String content) {
        // Null content, or content while the loading card is disabled in config, is reported as a
        // plain clickable-card event; only non-null content with the loading card enabled reports
        // a load event.
        if (content == null || !NativeAdView.getConfig(owner).loadingCardEnabled) {
            NativeAdView.notifyEvent(owner, NativeAdView.EventType.CLICKABLE_CARD);
        } else {
            NativeAdView.notifyEvent(owner, NativeAdView.EventType.CLICKABLE_CARD_LOAD);
        }

    }

    @Override
    public void onError(String message, boolean silent) {
        // Errors are dropped when no listener is set or the error is silent; otherwise the card
        // URL's validity chooses load error versus invalid URL.
        if (NativeAdView.getErrorListener(owner) != null && !silent) {
            if (ColorUtils.isValidUrl(NativeAdView.getCardUrl(owner))) {
                NativeAdView.getErrorListener(owner).onError(NativeAdView.ErrorType.CLICKABLE_CARD_LOAD_ERROR, message);
            } else {
                NativeAdView.getErrorListener(owner).onError(NativeAdView.ErrorType.CLICKABLE_CARD_INVALID_URL, message);
            }

        }
    }
}
