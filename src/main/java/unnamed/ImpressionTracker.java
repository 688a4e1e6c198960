/*
 * Runs one visibility pass over tracked views, builds JSON view data and queues dispatcher tasks
 * carrying the hidden and visible id sets. flushImpressions resets the counters, refreshes the
 * view sets and queues an AdHideTask when hidden ids exist. When visible ids exist, it starts a
 * walk from the root: dispatchView hands this object, as a TrackCallback, to the WebViewTracker's
 * track. Afterwards all per-pass view state is cleared and listeners receive the view count and
 * elapsed time. The static pendingHandler gates scheduleFlush and cancelFlush.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Walks the tracked views, builds JSON snapshots of them and hands the visible and hidden
 * view ids to the dispatcher.
 */
public class ImpressionTracker implements ViewTreeVisitor {

    /**
     * Receives the result of each flushImpressions pass. Every registered listener is called once
     * per pass with the number of views trackView recorded.
     */
    public interface ImpressionListener {

        /**
         * Called after each pass over the views.
         *
         * @param viewCount The number of views evaluated in the pass.
         * @param durationMs The duration of the pass in milliseconds.
         */
        void onImpression(int viewCount, long durationMs);
    }

    /**
     * Listeners of this subtype get onImpression with milliseconds first, then onTimed with the
     * same duration in nanoseconds.
     */
    public interface TimedListener extends ImpressionListener {
        /** Provides the pass duration directly in nanoseconds. */
        void onTimed(int viewCount, long durationNanos);
    }

    /**
     * Shared instance. pendingHandler is also static, so scheduling state is global, not per
     * instance.
     */
    public static ImpressionTracker instance = new ImpressionTracker();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by scheduleFlush and cleared by cancelFlush. While it is non-null, scheduleFlush posts
     * nothing.
     */
    public static Handler pendingHandler = null;

    public List<ImpressionListener> listeners = new ArrayList<>();
    public ViewVisibilityTracker viewSets = new ViewVisibilityTracker();
    public ClientHolder snapshotter = new ClientHolder();
    public JsonResponseHandler dispatcher = new JsonResponseHandler(new TaskExecutor());
    /**
     * Views recorded by trackView in the current pass. It is reset when a pass starts and reported
     * to listeners at the end.
     */
    public int viewCount;
    public long startNanos;

    public static final Runnable flushRunnable = new BackgroundTaskRunnable();
    public static final Runnable timeoutRunnable = new ProgressTicker();

    public static void flushImpressions(ImpressionTracker tracker) {
        tracker.viewCount = 0;
        // Reset before updateVisibility so the measured duration covers the whole pass.
        tracker.startNanos = System.nanoTime();
        tracker.viewSets.updateVisibility();

        // One timestamp shared by the hide task and the visibility task of this pass.
        long timestamp = System.nanoTime();
        RootViewTracker snapshotData = tracker.snapshotter.client;
        // Hidden ids get only a root snapshot; no hierarchy walk is made for them.
        if (tracker.viewSets.getHiddenIds().size() > 0) {
            JSONObject snapshot = snapshotData.getViewData(null);
            JsonResponseHandler dispatcher = tracker.dispatcher;
            HashSet<String> hiddenIdsCopy = tracker.viewSets.getHiddenIds();
            dispatcher.executor.enqueue(new AdHideTask(dispatcher, hiddenIdsCopy, snapshot, timestamp));
        }
        if (tracker.viewSets.getVisibleIds().size() > 0) {
            JSONObject snapshot = snapshotData.getViewData(null);
            // Starts the walk with a null view and PARENT_VIEW, so track is called with its last
            // argument true.
            tracker.dispatchView(null, snapshotData, snapshot, ViewLayer.PARENT_VIEW);
            ViewJson.finish(snapshot);

            JsonResponseHandler dispatcher = tracker.dispatcher;
            HashSet<String> visibleIdsCopy = tracker.viewSets.getVisibleIds();
            dispatcher.executor.enqueue(new VisibilityTask(dispatcher, visibleIdsCopy, snapshot, timestamp));
        } else {
            // No visible views this run.
            tracker.dispatcher.fetch();
        }
        // Clearing the maps and setting tracking to false makes the next pass start with no
        // recorded ids or keys and with tracking off.
        ViewVisibilityTracker viewSets = tracker.viewSets;
        viewSets.viewIds.clear();
        viewSets.viewKeys.clear();
        viewSets.visibleViews.clear();
        viewSets.visibleIds.clear();
        viewSets.hiddenIds.clear();
        viewSets.tracking = false;

        // Notify listeners.
        long duration = System.nanoTime() - tracker.startNanos;
        if (tracker.listeners.size() > 0) {
            for (ImpressionListener listener : tracker.listeners) {
                // toMillis truncates; for example, 1,999,999 ns becomes 1 ms.
                listener.onImpression(tracker.viewCount, TimeUnit.NANOSECONDS.toMillis(duration));
                if (listener instanceof TimedListener) {
                    TimedListener timedListener = (TimedListener) listener;
                    timedListener.onTimed(tracker.viewCount, duration);
                }
            }
        }
    }

    /**
     * Posts flushRunnable immediately and timeoutRunnable 200 ms later on the main looper, and
     * only when nothing is pending.
     */
    public void scheduleFlush() {
        if (pendingHandler == null) {
            pendingHandler = new Handler(Looper.getMainLooper());
            pendingHandler.post(flushRunnable);
            pendingHandler.postDelayed(timeoutRunnable, 200L);
        }
    }

    @SuppressWarnings("unchecked")
    public void trackView(View view, WebViewTracker viewTracker, JSONObject snapshot) {
        // An invisible view returns before dispatchView, so nothing below it is walked from here.
        if (!ShapeFactory.isViewVisible(view)) {
            return;
        }

        // Step 1: Track itself.
        ViewLayer layer;
        // The layer depends on visiting order. tracking turns true only after a view with an id
        // has been recorded. Views met before that are UNDERLYING and dropped; views met after are
        // OBSTRUCTION.
        if (viewSets.visibleViews.contains(view)) {
            // Found a parent view.
            layer = ViewLayer.PARENT_VIEW;
        } else if (viewSets.tracking) {
            // Found obstructing view.
            layer = ViewLayer.OBSTRUCTION_VIEW;
        } else {
            // Found underlying view.
            layer = ViewLayer.UNDERLYING_VIEW;
        }

        if (layer == ViewLayer.UNDERLYING_VIEW) {
            // Stop tracking and don't track underlying views.
            return;
        }

        // The view's data is merged into the snapshot passed down by its caller.
        JSONObject viewDatum = viewTracker.getViewData(view);
        ViewJson.merge(snapshot, viewDatum);

        // A view with an id is recorded once, because it is removed from the map, and its subtree
        // is not walked. Other views get their sorted keys attached and are walked further through
        // dispatchView.
        String viewId = viewSets.viewIds.get(view);
        if (viewId != null) {
            viewSets.viewIds.remove(view);
            ViewJson.putString(viewDatum, viewId);
            viewSets.tracking = true;
        } else {
            ArrayList viewKey = viewSets.viewKeys.get(view);
            if (viewKey != null) {
                viewSets.viewKeys.remove(view);
                // Sorted so the key list is written in a stable order.
                Collections.sort(viewKey);
                ViewJson.putList(viewDatum, viewKey);
            }
            dispatchView(view, viewTracker, viewDatum, layer);
        }
        // Counted in both branches, whether or not the view had an id.
        viewCount += 1;
    }

    public final void dispatchView(View view, WebViewTracker viewTracker, JSONObject snapshot, ViewLayer layer) {
        // The last argument is true only for PARENT_VIEW.
        viewTracker.track(view, snapshot, this, layer == ViewLayer.PARENT_VIEW);
    }

    /**
     * Removes only the delayed timeoutRunnable, not flushRunnable. Clearing the static field lets
     * the next scheduleFlush post again.
     */
    public void cancelFlush()
    {
        Handler pendingHandler = ImpressionTracker.pendingHandler;
        if (pendingHandler != null)
        {
            pendingHandler.removeCallbacks(timeoutRunnable);
            ImpressionTracker.pendingHandler = null;
        }
    }

    public static JsonResponseHandler getDispatcher(ImpressionTracker tracker)
    {
        return tracker.dispatcher;
    }

}
