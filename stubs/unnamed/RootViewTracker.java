/*
 * Stand-in for the OM SDK's root-view processor, which no registry serves: the screen as the
 * pass's root ({"x", "y", "width", "height"} of the display) and, as its children, the root views
 * of the windows that hold the registered sessions' ad views, each walked further by the tree
 * walker.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public class RootViewTracker implements WebViewTracker {
    public final ViewTreeWalker walker;

    public RootViewTracker(ViewTreeWalker walker) {
        this.walker = walker;
    }

    @Override
    public JSONObject getViewData(View view) {
        DisplayMetrics metrics = ViewJson.screen;
        return ViewJson.create(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void track(View view, JSONObject data, TrackCallback callback, boolean useZOrder) {
        Set<View> roots = new LinkedHashSet<>();
        for (AdSessionContext session : EventRegistry.instance.getSecondaryItems()) {
            View adView = session.getView();
            if (adView != null) {
                roots.add(adView.getRootView());
            }
        }
        for (View root : roots) {
            ((ViewTreeVisitor) callback).trackView(root, walker, data);
        }
    }
}
