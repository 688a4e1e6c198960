/*
 * Relays end card events to the NativeAdView: a loaded card goes to showEndCardOrClose, closing
 * calls replay, a shown card is notified as an event, and errors reach the view's listener.
 */
package unnamed;

/**
 * エンドカードコールバック.
 */
public class PlayerEndCardListener implements EndCardView.PrivacyCardListener {
	
	public final NativeAdView owner;

	/**
	 * インスタンスを構築する.
	 * @param mNativeAdController 上位.
	 */
	public PlayerEndCardListener(final NativeAdView mNativeAdController) {
		this.owner = mNativeAdController;
	}

	/**
	 * エンドカードの読み込み完了.
	 */
	@Override
	public void onCardLoaded() {
		NativeAdView.showEndCardOrClose(owner);
	}

	/**
	 * エンドカードのクローズ処理.
	 */
	@Override
	public void onClose() {
		owner.replay();
	}

	@Override
	public void onCardShown(final String url) {
		// END_CARD_LOAD is sent only with a non-null url while the ad config has endCardPending
		// set; otherwise END_CARD is sent.
		if (url == null || !NativeAdView.getAdConfig(owner).endCardPending) {
			NativeAdView.notifyEventStatic(owner, NativeAdView.EventType.END_CARD);
			return;
		}
		NativeAdView.notifyEventStatic(owner, NativeAdView.EventType.END_CARD_LOAD);
	}

	@Override
	public void onCardError(final String url, final boolean isLoadFailed) {
		// Nothing is reported when there is no listener or when isLoadFailed is true. Otherwise
		// the error type depends on whether the end card url holds an HTML creative.
		if (NativeAdView.getListener(owner) == null || isLoadFailed) {
			return;
		}
		if (ColorUtils.hasHtmlCreative(NativeAdView.getEndCardUrl(owner))) {
			NativeAdView.getListener(owner).reportError(NativeAdView.ErrorType.END_CARD_LOAD_ERROR, url);
		} else {
			NativeAdView.getListener(owner).reportError(NativeAdView.ErrorType.END_CARD_INVALID_URL, url);
		}
	}
}
