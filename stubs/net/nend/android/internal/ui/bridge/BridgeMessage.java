/*
 * Stand-in for the nend SDK's web bridge message: what the page's script reported, for which ad.
 */
package net.nend.android.internal.ui.bridge;

public class BridgeMessage {
    public enum EventType {
        VIEW_SOURCE,
        CLICK_AD,
        VIDEO_RECT
    }

    public final EventType type;
    public final String adId;
    public final String message;

    public BridgeMessage(EventType type, String adId) {
        this(type, adId, null);
    }

    public BridgeMessage(EventType type, String adId, String message) {
        this.type = type;
        this.adId = adId;
        this.message = message;
    }
}
