/*
 * Builds an ad's view stack inside a container and makes every view change on the main looper by
 * posting runnables. The constructor creates a hidden ImageView and a hidden LoadingView. It then
 * queues the texture view, the image and the overlay for adding, in that order; an optional
 * thumbnail is queued before them. All changes go through one handler, so posts run in call order.
 * resetLayout and refreshLayout depend on this order: they queue the removal of children before
 * the layout steps that follow.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ad playback view holder
 */
public class AdViewHolder {

    /** Player listener */
    @NonNull
    public final MoviePlayerListener listener;

    @NonNull
    public final ViewGroup parent;
    @NonNull
    public final CacheDataSource config;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final LoadingView overlayView;
    /** Main loop handler */
    @NonNull
    public final Handler handler;

    public AdViewHolder(@NonNull Context context, @NonNull MoviePlayerListener listener,
                        @NonNull ViewGroup parent,
                        @NonNull ViewGroup container,
                        @NonNull DataSourceProvider stockTable,
                        @Nullable DownloadConfig downloadConfig,
                        @NonNull CacheDataSource config) {
        String tag = AdViewHolder.class.getName() + System.identityHashCode(this);

        this.listener = listener;
        this.parent = parent;
        this.container = container;
        this.config = config;
        // A main-looper handler lets methods called from any thread still touch the views on the
        // UI thread.
        this.handler = new Handler(Looper.getMainLooper());

        this.imageView = new ImageView(context);
        this.imageView.setVisibility(View.GONE);

        this.overlayView = new LoadingView(context);
        this.overlayView.setVisibility(View.GONE);

        // The thumbnail is loaded synchronously on the calling thread, and only posting its
        // addition is deferred.
        if (downloadConfig != null) {
            ImageView miniature = stockTable.load(context, downloadConfig);
            handler.post(new AddViewTask(this, miniature));
        }

        addChildView(this.config.textureView);
        addChildView(imageView);
        addChildView(overlayView);
    }

    public void resetLayout() {
        removeChildren();
        handler.post(new ResetLayoutRunnable(this));
    }

    /**
     * Does the same work as resetLayout, then queues a hide step that runs after the reset.
     */
    public void refreshLayout() {
        removeChildren();
        handler.post(new ResetLayoutRunnable(this));
        handler.post(new HideViewRunnable(this));
    }

    public final void scheduleHide() {
        handler.post(new ScheduleHideRunnable(this));
    }

    /**
     * Posts adding a child view to the main thread.
     * @param view View instance.
     */
    public final void addChildView(@NonNull View view) {
        handler.post(new AddViewTask(this, view));
    }

    /**
     * Posts removing the child views to the main thread.
     */
    public final void removeChildren() {
        handler.post(new RemoveChildrenRunnable(this));
    }

    public final void showViews() {
        handler.post(new ShowViewsRunnable(this));
    }

    public interface MoviePlayerListener {

    }
}
