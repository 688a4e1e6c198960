/*
 * Turns JavaScript calls from a web view into BridgeMessage events tagged with this bridge's ad id
 * and adds them to the shared BlockingQueue, where other code takes them off for handling.
 */
package net.nend.android.internal.ui.bridge;

import android.webkit.JavascriptInterface;

import java.util.concurrent.BlockingQueue;

public class WebBridge {

    public final BlockingQueue<BridgeMessage> queue;
    public final String adId;

    public WebBridge(BlockingQueue<BridgeMessage> queue, String adId) {
        this.queue = queue;
        this.adId = adId;
    }

    @JavascriptInterface
    public void viewSource(String message) {
        queue.add(new BridgeMessage(BridgeMessage.EventType.VIEW_SOURCE, adId, message));
    }
}
