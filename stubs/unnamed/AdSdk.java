/*
 * Stand-in for the AdColony SDK's message routing, which no registry serves: handlers registered
 * by message type ("m_type"), and the dispatch of each message from the web module to the handlers
 * of its type on the main thread. A message of a type no handler is registered for is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSdk {
    private static final Map<String, List<ResultCallback>> handlers = new HashMap<>();

    public static synchronized void registerHandler(String type, ResultCallback handler) {
        List<ResultCallback> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    public static void dispatch(final AdMessage message) {
        final List<ResultCallback> list;
        synchronized (AdSdk.class) {
            List<ResultCallback> registered = handlers.get(message.type);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ResultCallback handler : list) {
                    handler.onResult(message);
                }
            }
        });
    }

    /** The controller, as the ad container reaches it. */
    public static Delegate getController() {
        return Delegate.instance;
    }

    /** The activity the controller was started on; null before it starts. */
    public static android.content.Context getActivityContext() {
        return Delegate.instance.activity;
    }

    public static void putJsonInt(JSONObject json, String key, int value) {
        putJson(json, key, value);
    }

    public static void putJsonString(JSONObject json, String key, String value) {
        putJson(json, key, value);
    }

    public static void putJsonDouble(JSONObject json, String key, double value) {
        putJson(json, key, value);
    }

    private static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a key that JSON can't hold: the field is left out
        }
    }
}
