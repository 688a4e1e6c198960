/*
 * Stand-in for the OM SDK's tree-walk callback, which no registry serves: what ViewTreeWalker hands
 * each child view of the walked group, in drawing order, with the parent's view data.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeVisitor extends WebViewTracker.TrackCallback {
    void trackView(View child, WebViewTracker tracker, JSONObject parentData);
}
