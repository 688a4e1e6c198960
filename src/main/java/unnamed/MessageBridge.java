/*
 * Exposes four JavaScript-callable methods that link page script with a ModuleWebView. Payloads
 * from dispatch_messages and from push_messages go to the same handler. enable_reverse_messaging
 * switches on host-to-page delivery, and pull_messages drains the host's outbox under the host's
 * lock.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;

public class MessageBridge {
    public final ModuleWebView host;

    public MessageBridge(ModuleWebView host) {
        this.host = host;
    }

    @JavascriptInterface
    public void dispatch_messages(String payload) {
        ModuleWebView.handleMessages(host, payload);
    }

    @JavascriptInterface
    public void enable_reverse_messaging() {
        ModuleWebView.setReverseEnabled(host, true);
    }

    @JavascriptInterface
    public String pull_messages() {
        // Reading the outbox and replacing it happen under one lock, so together they act as a
        // single step for any other code that holds that lock.
        synchronized (ModuleWebView.getLock(host)) {
            // The outbox is cleared even when reverse messaging is off; its content is then dropped.
            if (ModuleWebView.getOutbox(host).length() > 0) {
                final String buf = ModuleWebView.isReverseEnabled(host) ? ModuleWebView.getOutbox(host).toString() : "[]";
                ModuleWebView.resetOutbox(host, new JSONArray());
                return buf;
            }
            return "[]";
        }
    }

    @JavascriptInterface
    public void push_messages(String payload) {
        ModuleWebView.handleMessages(host, payload);
    }
}
