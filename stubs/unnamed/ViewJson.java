/*
 * Stand-in for the OM SDK's view-data JSON helper, which no registry serves: a view's place and
 * size on the screen as {"x", "y", "width", "height"}, its walked children under "childViews", the
 * ad session it shows under "adSessionId" and the sessions it belongs to under "adSessionIds";
 * the screen the pass measures against (the app's display once the SDK is activated).
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewJson {
    public static DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();

    private ViewJson() {
    }

    public static void initialize(Context context) {
        screen = context.getResources().getDisplayMetrics();
    }

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignore) {
        }
        return json;
    }

    public static void merge(JSONObject parent, JSONObject child) {
        JSONArray children = parent.optJSONArray("childViews");
        if (children == null) {
            children = new JSONArray();
            put(parent, "childViews", children);
        }
        children.put(child);
    }

    public static void putString(JSONObject view, String sessionId) {
        put(view, "adSessionId", sessionId);
    }

    public static void putList(JSONObject view, List<String> sessionIds) {
        put(view, "adSessionIds", new JSONArray(sessionIds));
    }

    /** Ends a pass's snapshot: a view without children gets an empty list. */
    public static void finish(JSONObject snapshot) {
        if (snapshot.optJSONArray("childViews") == null) {
            put(snapshot, "childViews", new JSONArray());
        }
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignore) {
        }
    }
}
