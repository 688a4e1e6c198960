/*
 * Visits the direct children of a view group and passes each child to the callback's trackView
 * together with this walker and the parent data. It also reports a view's on-screen rectangle as
 * JSON. When z-ordering is asked for on API 21 or later, children are grouped by Z and visited
 * from the lowest Z to the highest, keeping index order among children with equal Z. Otherwise
 * they are visited in index order. A root that is not a ViewGroup is skipped.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewTreeWalker implements WebViewTracker {
  /**
   * Every getViewData call reuses this array and reads it right after filling it.
   */
  public final int[] locationBuffer = new int[2];

  @Override
  public void track(
      View root, JSONObject parentData, TrackCallback trackCb, boolean shouldConsiderZIndices) {
    if (!(root instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) root;
    if (shouldConsiderZIndices && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // sort views by z-index, and visit them from back to front.

      Map<Float, ArrayList<View>> zIndexToViews = new HashMap<>();
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        ArrayList<View> views = zIndexToViews.get(child.getZ());
        if (views == null) {
          views = new ArrayList<View>();
          zIndexToViews.put(child.getZ(), views);
        }
        views.add(child);
      }

      // Example: children with Z 2, 0 and 2 in index order are visited as the Z 0 child first,
      // then the two Z 2 children in index order.
      ArrayList<Float> z = new ArrayList<Float>(zIndexToViews.keySet());
      Collections.sort(z);

      for (Float zKey : z) {
        ArrayList<View> views = zIndexToViews.get(zKey);
        // trackCb must be a ViewTreeVisitor, or the cast throws.
        for (View child : views) {
          ((ViewTreeVisitor) trackCb).trackView(child, this, parentData);
        }
      }
    } else {
      // just visit views in back to front order.

      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        ((ViewTreeVisitor) trackCb).trackView(child, this, parentData);
      }
    }
  }

  @Override
  public JSONObject getViewData(View view) {
    int width = view.getWidth();
    int height = view.getHeight();

    // Fills x and then y in screen pixels. Width and height come from the last layout pass.
    view.getLocationOnScreen(locationBuffer);
    int x = locationBuffer[0];
    int y = locationBuffer[1];

    return ViewJson.create(x, y, width, height);
  }
}
