/*
 * Stand-in for the OM SDK's view-data JSON helper, which no registry serves: a view's place and
 * size on the screen as {"x", "y", "width", "height"}.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewJson {
    private ViewJson() {
    }

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignore) {
        }
        return json;
    }
}
