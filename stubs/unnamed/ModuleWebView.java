/*
 * Stand-in for the AdColony SDK's module web view, which no registry serves: the web view an ad's
 * page runs in, with MessageBridge as its script interface ("NativeLayer"). The page's messages (a
 * JSON array of objects) go to AdSdk's handlers; what the native side sends back waits in the
 * outbox until the page pulls it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleWebView extends WebView {
    private final Object lock = new Object();
    private JSONArray outbox = new JSONArray();
    private boolean reverseEnabled;

    public ModuleWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new MessageBridge(this), "NativeLayer");
    }

    // A web view that an ad container (EventFilter) holds: its module, its id there and bounds.
    public int moduleId;
    public int mraidModuleId;
    public int id;
    public AdMessage message;
    public EventFilter container;
    public int x;
    public int y;
    public int width;
    public int height;

    /** A new module's web view for the container's create message, placed there hidden. */
    public ModuleWebView(Context context, AdMessage message, int id, int moduleId, EventFilter container) {
        this(context);
        this.moduleId = moduleId;
        this.mraidModuleId = moduleId;
        Delegate.instance.moduleWebViews.put(moduleId, this);
        attach(message, id, moduleId, container);
        setVisibility(INVISIBLE);
        refresh();
    }

    /** Binds the web view to a container's create message; a module id of -1 keeps its own. */
    public void attach(AdMessage message, int id, int moduleId, EventFilter container) {
        this.message = message;
        this.id = id;
        this.container = container;
        if (moduleId != -1) {
            this.moduleId = moduleId;
        }
        x = message.payload.optInt("x");
        y = message.payload.optInt("y");
        width = message.payload.optInt("width");
        height = message.payload.optInt("height");
    }

    /** Places the web view at its bounds in its container. */
    public void refresh() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(x, y, 0, 0);
        if (getParent() instanceof ViewGroup && getParent() != container) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (getParent() == null) {
            container.addView(this, params);
        } else {
            setLayoutParams(params);
        }
    }

    public static void handleMessages(ModuleWebView host, String payload) {
        try {
            JSONArray messages = new JSONArray(payload);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.optJSONObject(i);
                if (message != null) {
                    AdSdk.dispatch(new AdMessage(message));
                }
            }
        } catch (JSONException e) {
            // not a message list: nothing to dispatch
        }
    }

    public void post(JSONObject message) {
        synchronized (lock) {
            outbox.put(message);
        }
    }

    public static Object getLock(ModuleWebView host) {
        return host.lock;
    }

    public static JSONArray getOutbox(ModuleWebView host) {
        return host.outbox;
    }

    public static void resetOutbox(ModuleWebView host, JSONArray outbox) {
        host.outbox = outbox;
    }

    public static void setTransparent(ModuleWebView host, boolean transparent) {
        host.setBackgroundColor(transparent ? android.graphics.Color.TRANSPARENT : android.graphics.Color.WHITE);
    }

    public static boolean isReverseEnabled(ModuleWebView host) {
        return host.reverseEnabled;
    }

    public static void setReverseEnabled(ModuleWebView host, boolean enabled) {
        host.reverseEnabled = enabled;
    }
}
