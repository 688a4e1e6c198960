/*
 * Sorts the active ad sessions from EventRegistry into visible and hidden ids on each
 * updateVisibility call. A session is visible only if its view has window focus and that view and
 * every ancestor pass ShapeFactory.isViewVisible. For a visible session, the whole ancestor chain
 * is recorded and the view is mapped to the session id. Each referenced view also collects the ids
 * of the sessions that point to it. Results build up across calls, since this code never clears
 * the sets or maps.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ViewVisibilityTracker {

    public boolean tracking;
    public final HashMap<View, String> viewIds = new HashMap<>();
    public final HashMap<View, ArrayList<String>> viewKeys = new HashMap<>();
    public final HashSet<View> visibleViews = new HashSet<>();
    public final HashSet<String> visibleIds = new HashSet<>();
    public final HashSet<String> hiddenIds = new HashSet<>();

    public void updateVisibility() {

        EventRegistry registry = EventRegistry.instance;
        // With no registry instance, the method returns without touching any set.
        if (registry == null) {
            return;
        }

        for (AdSessionContext session : registry.getSecondaryItems()) {

            View view = session.getView();

            // Inactive sessions are neither visible nor hidden.
            if (!session.isActive()) {
                continue;
            }

            boolean visible = false;
            // A null view, or one without window focus, leaves the session hidden.
            if (view != null && view.hasWindowFocus()) {
                // The view counts as visible only if every ancestor is visible too.
                HashSet<View> chain = new HashSet<>();
                View current = view;
                visible = true;

                while (current != null) {
                    // One invisible ancestor makes the session hidden, and none of its chain is
                    // added.
                    if (!ShapeFactory.isViewVisible(current)) {
                        visible = false;
                        break;
                    }

                    chain.add(current);
                    ViewParent parent = current.getParent();
                    if (parent instanceof View) {
                        current = (View) parent;
                    } else {
                        current = null;
                    }
                }

                if (visible) {
                    this.visibleViews.addAll(chain);
                }
            }

            if (!visible) {
                this.hiddenIds.add(session.sessionId);
                continue;
            }

            this.visibleIds.add(session.sessionId);
            // If two sessions share a view, the later session's id overwrites the earlier one
            // here.
            this.viewIds.put(view, session.sessionId);

            for (ViewRef viewRef : session.viewRefs) {
                View refView = viewRef.get();
                if (refView != null) {
                    ArrayList<String> keys = this.viewKeys.get(refView);

                    if (keys == null) {
                        keys = new ArrayList<>();
                        this.viewKeys.put(refView, keys);
                    }

                    // The same id can be added more than once across calls.
                    keys.add(session.sessionId);
                }
            }
        }
    }

    /**
     * Returns the live set itself, so later updates show through this reference.
     */
    public HashSet<String> getVisibleIds() {
        return this.visibleIds;
    }

    public HashSet<String> getHiddenIds() {
        return this.hiddenIds;
    }
}
