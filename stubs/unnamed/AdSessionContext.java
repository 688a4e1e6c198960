/*
 * Stand-in for the OM SDK's ad session, which no registry serves: its id, the ad view it measures
 * (held weakly) with the views that belong to it, its publisher (the ad's web view), its
 * impression owner, and its events. start() registers it with EventRegistry, where the
 * measurement pass finds it; finish() takes it out.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdSessionContext {
    public final String sessionId = UUID.randomUUID().toString();
    public final WebViewSetup setup;
    public final RenderMode2 owner;
    public final List<ViewRef> viewRefs = new ArrayList<>();
    public final EventSender eventSender = new EventSender();
    public ViewRef adView = new ViewRef(null);
    public boolean started;
    public boolean finished;
    public boolean impressionSent;

    public AdSessionContext(WebViewSetup setup, RenderMode2 owner) {
        this.setup = setup;
        this.owner = owner;
    }

    public void registerAdView(View view) {
        adView = new ViewRef(view);
    }

    public View getView() {
        return adView.get();
    }

    public boolean isActive() {
        return started && !finished;
    }

    public void start() {
        if (!started) {
            started = true;
            EventRegistry.instance.primaryItems.add(this);
            EventRegistry.instance.secondaryItems.add(this);
        }
    }

    public void finish() {
        finished = true;
        EventRegistry.instance.primaryItems.remove(this);
        EventRegistry.instance.secondaryItems.remove(this);
    }

    /** The session's events, published to its web view. */
    public class EventSender {
        public void send() {
            EventPublisher.instance.publish(setup.getWebView(), "impression", "{\"adSessionId\":\"" + sessionId + "\"}");
        }
    }
}
