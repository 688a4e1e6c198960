/*
 * Stand-in for the AdColony SDK's module web view, which no registry serves: the web view an ad's
 * page runs in, with MessageBridge as its script interface ("NativeLayer"). The page's messages (a
 * JSON array of objects) go to AdSdk's handlers; what the native side sends back waits in the
 * outbox until the page pulls it.
 */
package unnamed;

import android.content.Context;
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
