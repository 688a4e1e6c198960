/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ShapeFactory):
 * tells whether a creative set holds an HTML creative (one whose media has HTML), the case in which
 * CustomLayoutController wires an HTML callback. */
package unnamed;

public class ShapeFactory {
    /** The AdColony SDK's app state under this name: whether the app is in the foreground, and its activity. */
    public static boolean foreground;

    public static void setActivity(android.app.Activity activity) {
        Delegate.instance.activity = activity;
    }

    public static android.content.Context getCurrentContext() {
        return Delegate.instance.activity;
    }

    /** The AdColony controller. */
    public static Delegate getInstance() {
        return Delegate.instance;
    }

    public static boolean putJsonString(org.json.JSONObject json, String key, String value) {
        return ColorUtils.putJsonString(json, key, value);
    }

    public static boolean hasHtmlCreative(CreativeSet creativeSet) {
        for (Creative creative : creativeSet.creatives) {
            if (creative.media != null && creative.media.image != null) {
                return true;
            }
        }
        return false;
    }

    /** Parses a colour given as hex digits, with or without a leading '#' (e.g. "FF000000"). */
    public static int parseColor(String color) {
        return android.graphics.Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /** Puts an array into a JSON object (the AdColony fragments name it here). */
    public static boolean put(org.json.JSONObject json, String key, org.json.JSONArray value) {
        try {
            json.put(key, value);
            return true;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /** The OM SDK's view check, under this name for the measurement pass: shown and not transparent. */
    public static boolean isViewVisible(android.view.View view) {
        return view.getVisibility() == android.view.View.VISIBLE && view.getAlpha() > 0f;
    }

    /** The OM SDK's session check before an event: a finished session takes none. */
    public static void validate(AdSessionContext session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
