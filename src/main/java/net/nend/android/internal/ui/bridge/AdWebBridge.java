/*
 * Adds ad-click and video-rectangle events to the web bridge; every method only adds a
 * BridgeMessage carrying the fixed ad id to the queue, and whoever drains the queue does all the
 * handling.
 */
package net.nend.android.internal.ui.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

public class AdWebBridge extends WebBridge {

    public AdWebBridge(BlockingQueue<BridgeMessage> queue, String adId) {
        super(queue, adId);
    }

    @JavascriptInterface
    public void onClickAd() {
        queue.add(new BridgeMessage(BridgeMessage.EventType.CLICK_AD, adId));
    }

    @JavascriptInterface
    public void setVideoRect(String message) {
        queue.add(new BridgeMessage(BridgeMessage.EventType.VIDEO_RECT, adId, message));
    }

    /**
     * Carries its own JavascriptInterface annotation so the override stays callable from page
     * script; the body is the same as the parent's.
     */
    @Override
    @JavascriptInterface
    public void viewSource(String message) {
        queue.add(new BridgeMessage(BridgeMessage.EventType.VIEW_SOURCE, adId, message));
    }
}
