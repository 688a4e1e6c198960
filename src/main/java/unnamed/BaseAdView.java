/*
 * Provides the abstract FrameLayout base for ad views, with playback controls left to subclasses;
 * create picks the concrete subclass from the request's creative type. An inner container holds
 * the ad content, and updateLayout sizes and offsets its children from layoutConfig and
 * screenSize. onMeasure runs updateLayout when the measure specs change or when setLayoutConfig
 * has marked the layout dirty. getVisibleAreaRatio estimates how much of the container is on
 * screen: it checks screen, lock and alpha state, then subtracts overlap from siblings drawn above
 * each ancestor, ignoring views registered through addTrackedView.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseAdView extends FrameLayout {

    static { BaseAdView.class.toString(); }

    public final Context context;
    public final Handler handler;
    public final AtomicReference<AdItem> currentAd;
    /**
     * Guards writes to visible, layoutConfig and layoutDirty, the tracked-view registry and the
     * container's children; getVisibleAreaRatio and onMeasure read these without taking it.
     */
    public final Object lock = new Object();
    /**
     * Reference size that updateLayout scales the config's source coordinates into.
     */
    public final AdSize3 screenSize;
    @Nullable
    public LayoutConfig layoutConfig = null;
    /**
     * Set by setLayoutConfig when the config changes and cleared by onMeasure, which then
     * reapplies the layout even if the measure specs are unchanged.
     */
    public boolean layoutDirty = false;
    public final VideoMetadata eventListener;
    public final AnalyticsTracker settings;
    /**
     * getVisibleAreaRatio never counts these views as covering the ad, and it does not look for
     * occluders among siblings inside them.
     */
    @NonNull public final ObserverList<View> viewRegistry;
    /**
     * Holds the ad content; its children's params come from updateLayout, and its full area is the
     * denominator of the visible ratio.
     */
    public final ParamsFrameLayout container;
    @Nullable public final ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;
    /**
     * When false, getVisibleAreaRatio reports 0 whatever the screen state.
     */
    public boolean visible = true;

    public BaseAdView(Context context, AdSize3 size, VideoMetadata eventListener, AnalyticsTracker settings, boolean hasInitialClick) {
        super(context);
        currentAd = new AtomicReference<>();
        this.context = context;
        this.screenSize = size;
        handler = new Handler(Looper.getMainLooper());
        this.eventListener = eventListener;
        this.settings = settings;
        viewRegistry = new ObserverList<>();
        // The container fills this view (-1 is MATCH_PARENT), while the params it holds start at
        // 0x0 until the first onMeasure runs updateLayout.
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(0, 0);
        container = new ParamsFrameLayout(context, videoParams);
        addView(container, new FrameLayout.LayoutParams(-1, -1));

        // ViewTreeObserver accepts window-focus listeners only from API 18, so older devices get
        // no listener and the attach and detach hooks skip registration.
        if (Build.VERSION.SDK_INT >= 18) {
            windowFocusListener = new WindowFocusListener(this);
        } else {
            windowFocusListener = null;
        }

        // Only views created with hasInitialClick get a click handler on the container.
        if (hasInitialClick) {
            container.setOnClickListener(new ClickHandler2(this));
        }
    }

    /**
     * Dispatches on the ordinal of the request's creative type: ordinal 1 builds a
     * MoviePlayerView, 2 an ImageViewTarget, and anything else throws. Reordering the CreativeType
     * constants would change this mapping.
     */
    public static BaseAdView create(Context context, @NonNull DataSource ds,
                             StorageWriter writer, MediaSourceFactory factory,
                             PlayerConfig config,
                             MovieResourceCache resourceCache,
                             PlaybackListener listener, Clock adUnitConfig,
                             VideoMetadata eventListener,
                             DataSourceProvider dataSourceProvider,
                             AnalyticsTracker settings, @NonNull ThreadPool2 threadPool,
                             boolean hasInitialClick) {
        CreativeType creativeType = config.request.creativeType;
        int ordinal = creativeType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw new RuntimeException(new StringBuilder("Unknown CreativeType: ").append(creativeType).toString());
            }
            return new ImageViewTarget(context, config, listener,
                    eventListener, dataSourceProvider, settings);
        }
        return new MoviePlayerView(context, ds, writer, factory,
                config, resourceCache, listener, false, eventListener,
                dataSourceProvider, settings, threadPool, hasInitialClick);
    }

    public abstract void setPlayerState(int state);
    public abstract void setPaused(boolean paused);
    public abstract void setMuted(boolean mute);
    public abstract int getProgress();
    public abstract int getDuration();
    public abstract int getCurrentPosition();
    public abstract boolean isPlaying();
    public abstract boolean isReady();
    public abstract boolean isCompleted();
    public abstract boolean isError();
    public abstract boolean isMuted();
    public abstract void refresh();
    public abstract void start();
    public abstract void resume();
    public abstract void release();
    public abstract void play();
    public abstract void replay();

    /** A view without a timeline has nothing to seek; a player moves to the position. */
    public void seekTo(int position) {
    }

    /**
     * 広告が表示されているかの割合を返す
     */
    public double getVisibleAreaRatio() {
        if (!visible) {
            return 0.0;
        }
        // The screen must be on and unlocked, this view shown, and no ancestor fully transparent
        boolean isWindowVisible = isShown()
                && ((PowerManager) context.getSystemService("power")).isScreenOn()
                && !((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()
                && getWindowVisibility() == 0;
        if (isWindowVisible) {
            ViewParent ancestor = this;
            while (ancestor instanceof View) {
                View ancestorView = (View) ancestor;
                if (ancestorView.getAlpha() <= 0f) {
                    isWindowVisible = false;
                    break;
                }
                ancestor = ancestorView.getParent();
            }
        }
        if (!isWindowVisible) {
            return 0.0;
        }
        View view = container;
        boolean occlusionDisabled = settings.occlusionDisabled;
        Set<View> trackedViews = viewRegistry.toSet();
        int width;
        int height;
        width = view.getWidth();
        height = view.getHeight();
        // totalArea is the container's laid-out size, while visibleRect starts as the part that
        // getGlobalVisibleRect reports after clipping by ancestors.
        int totalArea = width * height;
        Rect visibleRect = new Rect();
        boolean globalVisibleRect = view.getGlobalVisibleRect(visibleRect);
        if (!globalVisibleRect) {
            return 0.0;
        }

        // Unless settings turn occlusion off, the loop walks from the container up to the root and
        // shrinks visibleRect by every sibling drawn over the current view.
        if (!occlusionDisabled) {
            while (view != null) {
                ViewParent parent = view.getParent();
                // A parent that is missing, is not a ViewGroup, or is a tracked view contributes
                // no occluders; the walk just moves up a level.
                if (parent == null || !(parent instanceof ViewGroup) ||
                        trackedViews.contains(parent)) {
                    parent = view.getParent();
                    if (!(parent instanceof View)) {
                        break;
                    }
                    view = (View) parent;
                    continue;
                }

                // Stays true for siblings before the current view in child order and false after
                // it, so at equal depth only later siblings, which draw on top, can cover.
                boolean areChildrenInFront = true;
                ViewGroup parentGroup = (ViewGroup) parent;
                for (int childIndex = 0; childIndex < parentGroup.getChildCount(); childIndex++) {
                    View sibling = parentGroup.getChildAt(childIndex);
                    if (sibling == view) {
                        areChildrenInFront = false;
                        continue;
                    }
                    // Hidden siblings, fully transparent ones and empty groups cannot cover
                    // anything.
                    if (!sibling.isShown() || sibling.getAlpha() <= 0f) {
                        continue;
                    }
                    if (sibling instanceof ViewGroup) {
                        ViewGroup subGroup = (ViewGroup) sibling;
                        if (subGroup.getChildCount() == 0) {
                            continue;
                        }
                    }
                    // Siblings whose ColorUtils.depth is smaller than the current view's are
                    // skipped.
                    if (ColorUtils.depth(view) > ColorUtils.depth(sibling)) {
                        continue;
                    }
                    if (ColorUtils.depth(view) == ColorUtils.depth(sibling) && areChildrenInFront) {
                        continue;
                    }
                    if (trackedViews.contains(sibling)) {
                        continue;
                    }
                    Rect siblingRect = new Rect();
                    if (!sibling.getGlobalVisibleRect(siblingRect)) {
                        continue;
                    }
                    // The comparisons are strict, so rectangles that only share an edge do not
                    // count as overlapping.
                    boolean intersected = visibleRect.right > siblingRect.left &&
                            visibleRect.bottom > siblingRect.top &&
                            siblingRect.right > visibleRect.left &&
                            siblingRect.bottom > visibleRect.top;
                    if (!intersected) {
                        continue;
                    }
                    // クロスの縦、横の大きい方を残して visibleRect に代入する
                    Rect left = new Rect(0, 0, 0, 0);
                    // Each candidate is the strip of visibleRect lying left of, right of, below or
                    // above the sibling. If the sibling covers the whole rect, no strip is built
                    // and the zero-size starting rect wins. Example: visibleRect (0,0,100,100)
                    // with sibling (0,0,100,30) leaves only (0,30,100,100), area 7000.
                    if (visibleRect.left < siblingRect.left) {
                        left = new Rect(visibleRect.left, visibleRect.top,
                                siblingRect.left, visibleRect.bottom);
                    }
                    Rect horizontalMax = left;
                    if (siblingRect.right < visibleRect.right) {
                        Rect right = new Rect(siblingRect.right, visibleRect.top, visibleRect.right, visibleRect.bottom);
                        if (ColorUtils.area(horizontalMax) < ColorUtils.area(right)) {
                            horizontalMax = right;
                        }
                    }

                    Rect verticalMax = horizontalMax;
                    if (siblingRect.bottom < visibleRect.bottom) {
                        Rect top = new Rect(visibleRect.left, siblingRect.bottom, visibleRect.right, visibleRect.bottom);
                        if (ColorUtils.area(verticalMax) < ColorUtils.area(top)) {
                            verticalMax = top;
                        }
                    }
                    Rect largest = verticalMax;
                    if (visibleRect.top < siblingRect.top) {
                        Rect bottom = new Rect(visibleRect.left, visibleRect.top, visibleRect.right, siblingRect.top);
                        if (ColorUtils.area(verticalMax) < ColorUtils.area(bottom)) {
                            largest = bottom;
                        }
                    }

                    visibleRect = largest;
                }
                parent = view.getParent();
                if (!(parent instanceof View)) {
                    break;
                }
                view = (View) parent;
            }
        }
        // Example: a 100x100 container left with that 7000-pixel strip gives 7000 / 10000 = 0.7.
        double visibleArea = ColorUtils.area(visibleRect);
        double ratio = visibleArea / (double) totalArea;
        return ratio;
    }


    /**
     * Each view is stored through a WeakReference, and one already returned by toSet() is not
     * added again.
     */
    public void addTrackedView(@NonNull final View view) {
        synchronized(lock) {
            final Set<View> views = viewRegistry.toSet();
            if (views.contains(view)) {
                return;
            }
            viewRegistry.items.add(new WeakReference<>(view));
        }
    }

    /**
     * Marks the layout dirty only on a real change: null to non-null, non-null to null, or any
     * difference in x, y, sourceWidth or sourceHeight. It does not request a layout itself, so the
     * change takes effect at the next onMeasure.
     */
    public void setLayoutConfig(@Nullable LayoutConfig config) {
        synchronized (lock) {
            if (config != null || layoutConfig != null) {
                if (config == null) {
                    layoutDirty = true;
                    layoutConfig = config;
                } else {
                    boolean eq = layoutConfig instanceof LayoutConfig &&
                            config.x == layoutConfig.x &&
                            config.y == layoutConfig.y &&
                            config.sourceWidth == layoutConfig.sourceWidth &&
                            config.sourceHeight == layoutConfig.sourceHeight;
                    if (!eq) {
                        layoutDirty = true;
                        layoutConfig = config;
                    }
                }
            }
        }
    }

    /**
     * Without a config, children fill width x height at the origin. With one, their size is scaled
     * by screen size over source size and shifted up and left by the scaled offset, using integer
     * arithmetic. Example: screen 320x50, source 160x25, x=40, y=0 and a 320x50 measure give
     * 640x100 with leftMargin -80 and topMargin 0.
     */
    public final void updateLayout(int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        LayoutConfig config = layoutConfig;
        if (config == null) {
            params.width = width;
            params.height = height;
            params.topMargin = 0;
            params.leftMargin = 0;
        } else {
            params.width = screenSize.width * width / config.sourceWidth;
            params.height = screenSize.height * height / config.sourceHeight;
            params.topMargin = -(config.y * params.height / screenSize.height);
            params.leftMargin = -(config.x * params.width / screenSize.width);
        }
        container.layoutParams = params;
        // The same params instance is assigned to every current child.
        for (int i=0; i<container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            view.setLayoutParams(params);
        }
    }

    public void addChildView(final View view) {
        synchronized (lock) {
            container.addView(view);
        }
    }

    /**
     * The flag is written under the lock, but refresh() runs after the lock is released.
     */
    public void setVisible(final boolean visible) {
        synchronized (lock) {
            this.visible = visible;
        }
        refresh();
    }

    /**
     * Paired with the removal in onDetachedFromWindow, so the listener is registered only while
     * the view is attached.
     */
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= 18) {
            getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= 18) {
            getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    /**
     * Raw measure specs from the last rebuild, mode bits included, not plain sizes.
     */
    public int lastWidth;
    public int lastHeight;

    /**
     * Rebuilds the container layout only when a spec changed or layoutDirty is set. Anything
     * thrown there is logged, and super.onMeasure still runs so measurement completes.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (lastWidth != widthMeasureSpec ||
                    lastHeight != heightMeasureSpec ||
                    layoutDirty) {
                lastWidth = widthMeasureSpec;
                lastHeight = heightMeasureSpec;
                layoutDirty = false;
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                updateLayout(width, height);
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
