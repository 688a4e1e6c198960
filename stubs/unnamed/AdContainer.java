/*
 * Stand-in for the AdColony SDK's setup of an ad container, which no registry serves: create makes
 * the container (EventFilter) of an ad session, with its maps and lists, and registers the messages
 * by which the ad's page creates and removes its child views (VideoView, WebView, TextView,
 * ColorView and ImageView create and destroy), each handled only for this container's id and
 * session. Whoever shows the ad puts the container on its screen.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class AdContainer {
    public static EventFilter create(Context context, String adSessionId, int containerId) {
        EventFilter container = new EventFilter(context, adSessionId);
        container.containerId = containerId;
        container.videoViews = new HashMap<>();
        container.buttons = new HashMap<>();
        container.webViews = new HashMap<>();
        container.colorViews = new HashMap<>();
        container.textViews = new HashMap<>();
        container.imageViews = new HashMap<>();
        container.editableFlags = new HashMap<>();
        container.views = new HashMap<>();
        container.actions = new ArrayList<>();
        container.actionNames = new ArrayList<>();
        AdSdk.registerHandler("VideoView.create", new ConditionalAdEventListener(container));
        AdSdk.registerHandler("TextView.create", new ViewCallbackAdapter(container));
        AdSdk.registerHandler("ImageView.destroy", new ConditionalForwarder3(container));
        FilteredListener handler = new FilteredListener(container);
        for (String type : new String[] {"VideoView.destroy", "WebView.create", "WebView.destroy",
                "TextView.destroy", "ColorView.create", "ColorView.destroy", "ImageView.create"}) {
            AdSdk.registerHandler(type, handler);
        }
        return container;
    }
}
