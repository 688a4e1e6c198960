/*
 * Stand-in for the OM SDK's ad session, which no registry serves: its id, the ad view it measures
 * (held weakly) with the views that belong to it, its publisher (the ad's web view), its
 * configuration (impression owner) and its events. start() starts the publisher, registers the
 * session with EventRegistry, where the measurement pass finds it, and tells the publisher its
 * configuration; the first session started starts the pass and the volume watch (VolumeMonitor).
 * finish() takes it out and ends its publisher; the last one finished stops them.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdSessionContext {
    public final String sessionId = UUID.randomUUID().toString();
    public final WebViewSetup setup;
    public final AdSessionContext2 configuration;
    public final RenderMode2 owner;
    public final List<ViewRef> viewRefs = new ArrayList<>();
    public final EventSender eventSender = new EventSender();
    public ViewRef adView = new ViewRef(null);
    public boolean started;
    public boolean finished;
    public boolean impressionSent;

    public AdSessionContext(WebViewSetup setup, AdSessionContext2 configuration) {
        this.setup = setup;
        this.configuration = configuration;
        this.owner = configuration.impressionOwner;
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
            setup.setup();
            boolean first = !EventRegistry.instance.hasSecondaryItems();
            EventRegistry.instance.primaryItems.add(this);
            EventRegistry.instance.secondaryItems.add(this);
            EventPublisher.instance.publish(setup.getWebView(), "sessionStart",
                    "{\"adSessionId\":\"" + sessionId + "\",\"context\":" + configuration.toJson() + "}");
            if (first) {
                VolumeMonitor.getInstance().start();
            }
        }
    }

    public void finish() {
        if (started && !finished) {
            EventRegistry.instance.primaryItems.remove(this);
            EventRegistry.instance.secondaryItems.remove(this);
            setup.teardown();
            if (!EventRegistry.instance.hasSecondaryItems()) {
                VolumeMonitor.getInstance().stop();
            }
        }
        finished = true;
    }

    /** The session's events, published to its web view. */
    public class EventSender {
        public void send() {
            EventPublisher.instance.publish(setup.getWebView(), "impression", "{\"adSessionId\":\"" + sessionId + "\"}");
        }
    }
}
