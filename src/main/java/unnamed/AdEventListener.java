/*
 * Base class for ad lifecycle callbacks. Subclasses must implement fill, no-fill, open, close,
 * click and expiring. onLeftApplication, the two deprecated audio hooks and onIAPEvent have empty
 * default bodies, so a subclass overrides them only when it needs them.
 */
package unnamed;

public abstract class AdEventListener {
    public abstract void onRequestFilled(AdInfo adInfo);

    public abstract void onRequestNotFilled(AdRequestFailure failure);

    public abstract void onOpened(AdInfo adInfo);

    public abstract void onClosed(AdInfo adInfo);

    public abstract void onClicked(AdInfo adInfo);

    public void onLeftApplication(AdInfo adInfo) { }

    @Deprecated
    public void onAudioStarted(AdInfo adInfo) { }

    public abstract void onExpiring(AdInfo adInfo);

    @Deprecated
    public void onAudioStopped(AdInfo adInfo) { }

    public void onIAPEvent(AdInfo adInfo, String s, int i) { }
}
