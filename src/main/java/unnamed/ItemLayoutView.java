/*
 * A FrameLayout that places creatives from a CreativeSet, scaling their rectangles from the set's
 * baseWidth by baseHeight space to the view's real size, and hit-tests touches against the set's
 * actions in the same space. setup() attaches the player controller and touch handling, and
 * setLayout() installs a set and discards the views built for the previous one. onMeasure and
 * onSizeChanged2 call layoutItems with the controller's current position. layoutItems builds each
 * creative's view lazily, caches it in viewsByItem, and shows or detaches it according to
 * matchesCondition.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemLayoutView extends FrameLayout implements SizeListener, Marker {
    static {
        ItemLayoutView.class.getName();
    }
    /**
     * Used to build every child view created in layoutItems.
     */
    public final Context        context;
    /**
     * Null until setLayout; while null, layoutItems, findItemAt and touch interception do nothing.
     */
    @Nullable
    public CreativeSet          layout;
    /**
     * These hold the raw measure specs, not pixel sizes; onMeasure compares them so layoutItems
     * reruns only when a spec changes.
     */
    public int                  lastHeight;
    public int                  lastWidth;
    /**
     * Builds the ImageViews for image and carousel creatives and is handed to DualImageLayout for
     * image pairs.
     */
    public final DataSourceProvider      imageLoader;
    /**
     * The player view: it serves as the movie creative's view and supplies the position and the
     * muted, error and ready states that the conditions test.
     */
    @Nullable
    public BaseAdView           controller;
    public final Handler        mainHandler;
    /**
     * Built child views keyed by creative; movie views are never stored, and setLayout empties it.
     */
    public final HashMap<Creative, View> viewsByItem = new HashMap();
    /**
     * Must be non-null before an HTML creative is built, or layoutItems throws.
     */
    @Nullable
    public HtmlBuilder.ClickCallback     htmlClickCallback;
    /**
     * Passed to HtmlBuilder.populate for every HTML creative's WebView.
     */
    public final MediaSourceFactory      htmlConfig;
    /**
     * When non-null, onInterceptTouchEvent claims every touch, not just those on an action.
     */
    @Nullable
    public SwipeDismissListener.TouchDownCallback touchListener;
    /**
     * Set by setup together with the controller, whose duration progress creatives take, so setup
     * must run before one is laid out.
     */
    public PlayerConfig                  settings;
    public ScrollState                   scrollState;

    /**
     * Takes the HTML config and the image loader from the SDK controller; setup() must still be
     * called before touches or movie layout work.
     */
    public ItemLayoutView(Context context, SdkController sdkController) {
        super(context);
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.htmlConfig = sdkController.workerThread;
        this.imageLoader = sdkController.adapter;
    }

    @Nullable
    public Action findItemAt(int position, List<Action> actions, float x, float y) {
        if(this.layout != null && this.controller != null) {
            // Example: baseWidth 320 and a view width of 640 give scaleX 2, so an action with left
            // 10 and width 50 covers x from 20 to 120.
            double scaleX = (double)this.getWidth() / (double)this.layout.baseWidth;
            double scaleY = (double)this.getHeight() / (double)this.layout.baseHeight;
            Action found = null;

            for (Action action : actions) {
                if (action.options == null || this.matchesCondition(position, action.options)) {
                    if ((double) action.left * scaleX <= (double) x && (double) x <= (double) (action.left + action.width) * scaleX && (double) action.top * scaleY <= (double) y && (double) y <= (double) (action.top + action.height) * scaleY && (found == null || found.priority < action.priority)) {
                        found = action;
                    }
                }
            }

            return found;
        } else
            return null;
    }

    /**
     * Cached children that implement SizeListener are told first, then the items are re-laid out
     * at this position with the view's current size.
     */
    public void onSizeChanged2(int position, int total) {
        Iterator iterator = this.viewsByItem.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(entry.getValue() instanceof SizeListener)
                ((SizeListener)entry.getValue()).onSizeChanged2(position, total);
        }
        this.layoutItems(position, this.getWidth(), this.getHeight());
    }

    /**
     * The movie bounds go to the controller before the old views are dropped. Every cached child
     * is detached and the cache emptied, so the next layoutItems rebuilds everything; the movie
     * view is not cached and stays attached.
     */
    public void setLayout(CreativeSet layout) {
        if(Build.VERSION.SDK_INT >= 18)
            this.isInLayout();
        this.layout = layout;
        if(this.controller != null)
            this.controller.setLayoutConfig(this.findMovieSource(layout));
        Iterator iterator = this.viewsByItem.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ViewUtils.removeFromParent((View)entry.getValue());
            if(entry.getValue() instanceof WebView)
                ((WebView)entry.getValue()).destroy();
        }
        this.viewsByItem.clear();
    }

    /**
     * The item click listener is wrapped in a ListenerFilter and used, together with the
     * touch-down callback, by the SwipeDismissListener installed as this view's touch listener.
     */
    public void setup(BaseAdView controller, PlayerConfig settings, @Nullable HtmlBuilder.ClickCallback htmlClickCallback, ItemClickListener itemClickListener, @Nullable SwipeDismissListener.TouchDownCallback touchListener) {
        this.getParent();
        this.controller = controller;
        this.settings = settings;
        this.htmlClickCallback = htmlClickCallback;
        this.touchListener = touchListener;
        this.setClickable(true);
        ListenerFilter listenerFilter = new ListenerFilter(this, itemClickListener);
        this.setOnTouchListener(new SwipeDismissListener(this, null, listenerFilter, this.touchListener));
        // Color 0 is fully transparent, so whatever lies under this view shows through.
        this.setBackgroundColor(0);
    }

    // Enum cases are matched by ordinal.
    public final boolean matchesCondition(int position, DisplayOptions options) {
        // Without a controller there is no position or player state to test, so nothing matches.
        if(this.controller == null)
            return false;
        else {
            SizeSpec preference = options.preference;
            // Ordinal 0 always passes, 1 needs the controller muted, and 2 needs it not muted.
            if(preference != null)
                switch(preference.format.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        if(!this.controller.isMuted())
                            return false;
                        break;
                    case 2:
                        if(this.controller.isMuted())
                            return false;
                        break;
                    // Needs width set, a position at or past width, and the controller not muted.
                    case 4:
                        if(preference.width == null)
                            return false;
                        if(position < preference.width.intValue())
                            return false;
                        if(this.controller.isMuted())
                            return false;
                        break;
                    // Accepts the window from width, inclusive, to height, exclusive, where a null
                    // height leaves it open. Example: width 5000 and height 10000 reject 4999,
                    // accept 5000 and reject 10000.
                    case 3:
                        if(preference.width == null)
                            return false;
                        if(position < preference.width.intValue())
                            return false;
                        if(preference.height != null && preference.height.intValue() <= position)
                            return false;
                        break;
                    default:
                        return false;
                }
            // Ordinal 0 always passes, 1 needs controller.isError() true, and 2 needs it false.
            switch(options.playPolicy.ordinal()) {
                case 0:
                    break;
                case 1:
                    if(!this.controller.isError())
                        return false;
                    break;
                case 2:
                    if(this.controller.isError())
                        return false;
                    break;
                default:
                    return false;
            }
            // Ordinal 0 always passes, 1 needs controller.isReady() true, and 2 needs it false.
            switch(options.cachePolicy.ordinal()) {
                case 0:
                    break;
                case 1:
                    if(!this.controller.isReady())
                        return false;
                    break;
                case 2:
                    if(this.controller.isReady())
                        return false;
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Returns the bounds of the first MOVIE creative that has movie data, or null if there is
     * none; setLayout hands this to the controller.
     */
    public final LayoutConfig findMovieSource(CreativeSet creativeSet) {
        Iterator iterator = creativeSet.creatives.iterator();
        while(iterator.hasNext()) {
            Creative creative = (Creative)iterator.next();
            if(creative.media.mediaType == MediaType.MOVIE && creative.media.movie != null)
                return creative.media.movie.bounds;
        }
        return null;
    }

    /**
     * Returning true routes the gesture to this view's own touch listener instead of its children.
     * That happens when an action lies under the touch at the current position, or always when a
     * touch-down callback is set. Any throwable is logged and the event is left to the children.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted;
        try {
            if(this.layout != null && this.controller != null) {
                if (this.findItemAt(this.controller.getCurrentPosition(), this.layout.actions, event.getX(), event.getY()) == null && this.touchListener == null)
                    return false;
                else
                    return true;
            } else {
                return false;
            }
        } catch(Throwable e) {
            ErrorLogger.logError(e);
            intercepted = false;
        }
        return intercepted;
    }

    /**
     * The relayout is skipped when neither spec has changed since the last pass. Without a
     * controller the position is 0, so conditions are judged as at the start. Errors are only
     * logged.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if(this.lastWidth != widthMeasureSpec || this.lastHeight != heightMeasureSpec) {
                int position = 0;
                this.lastWidth = widthMeasureSpec;
                this.lastHeight = heightMeasureSpec;
                if(this.controller != null)
                    position = this.controller.getCurrentPosition();

                this.layoutItems(position, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            }
        } catch(Throwable e) {
            ErrorLogger.logError(e);
        }

        // Kept outside the try so the measured dimension is always set, which Android requires of
        // every onMeasure, even if layoutItems threw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing without a layout or with a zero width or height. When called from
     * onSizeChanged2 rather than onMeasure, an exception such as the missing HTML callback is not
     * caught here.
     */
    public final void layoutItems(int position, int width, int height) {
        if (this.layout != null && width != 0 && height != 0) {
            // Sorts the set's own list in place; this z-order is the child order that childIndex
            // checks against below.
            Collections.sort(this.layout.creatives, new ZOrderComparator(this));
            boolean bringToFront = false;
            int childIndex = 0;

            for (Creative creative : this.layout.creatives) {
                View view = this.viewsByItem.get(creative);
                if (creative.options == null || this.matchesCondition(position, creative.options)) {
                    if (view == null) {
                        // Media types are matched by ordinal.
                        switch (creative.media.mediaType.ordinal()) {
                            case 0: { // text
                                // A continue skips the creative entirely, so childIndex does not
                                // advance for it.
                                if (creative.media.viewConfig == null) {
                                    continue;
                                }

                                int gravity;
                                // Alignment ordinal 0 maps to center, 1 to start and 2 to end; any
                                // other value throws.
                                switch (creative.media.viewConfig.alignment.ordinal()) {
                                    case 1: {
                                        gravity = Gravity.START;
                                        break;
                                    }
                                    case 0: {
                                        gravity = Gravity.CENTER;
                                        break;
                                    }
                                    case 2: {
                                        gravity = Gravity.END;
                                        break;
                                    }
                                    default: {
                                        throw new RuntimeException(new StringBuilder("Unsupported gravity ").append(creative.media.viewConfig.alignment).toString());
                                    }
                                }

                                // Only the title has its br markers turned into line breaks; the
                                // subtitle and body pass unchanged.
                                String title = creative.media.viewConfig.title.replace("<br>", "\n");
                                view = ViewHelper.createTextView(this.context, title, creative.media.viewConfig.subtitle, creative.media.viewConfig.body, gravity, creative.media.viewConfig.visible, creative.media.viewConfig.expanded, creative.media.viewConfig.height == null);
                                break;
                            }
                            case 1: { // image
                                if (creative.media.downloadConfig == null) {
                                    continue;
                                }

                                ImageView imageView = this.imageLoader.load(this.context, creative.media.downloadConfig);
                                // FIT_XY stretches the image to the scaled rectangle, ignoring its
                                // aspect ratio.
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                view = imageView;
                                break;
                            }
                            case 2: { // movie
                                // The controller is used only if it is already a child of this
                                // view; otherwise the movie creative gets no view in this pass.
                                if (this.controller != null && this.controller.getParent() == this) {
                                    view = this.controller;
                                }
                                break;
                            }
                            case 3: { // html
                                if (creative.media.image == null) {
                                    continue;
                                }

                                if (this.htmlClickCallback == null) {
                                    throw new RuntimeException("mHtmlClickCallback must not be null");
                                }

                                // A new WebView is built the first time, with scroll bars off, and
                                // then kept in the cache like any other non-movie view.
                                WebView webView = new WebView(this.context);
                                HtmlBuilder.populate(webView, this.htmlConfig, creative.media.image, null, this.htmlClickCallback);
                                webView.setVerticalScrollBarEnabled(false);
                                webView.setHorizontalScrollBarEnabled(false);
                                webView.setVisibility(VISIBLE);

                                view = webView;
                                break;
                            }
                            case 4: { // ad list
                                if (creative.media.resultContent == null) {
                                    continue;
                                }

                                {
                                    // An empty ad list gets no view. Otherwise AdListLoader runs
                                    // at once, on this thread, filling a fresh FrameLayout that
                                    // becomes the creative's view.
                                    if (creative.media.resultContent.adList.size() == 0) {
                                        continue;
                                    }

                                    FrameLayout frameLayout = new FrameLayout(this.context);
                                    AdListLoader adListLoader = new AdListLoader(this, creative.media.resultContent, frameLayout);
                                    adListLoader.run();

                                    view = frameLayout;
                                    break;
                                }
                            }
                            case 5: { // image pair
                                if (creative.media.endpointPair == null) {
                                    continue;
                                }

                                DualImageLayout dualImageLayout = new DualImageLayout(this.context, this.imageLoader, creative.media.endpointPair);
                                view = dualImageLayout;
                                break;
                            }
                            case 6: { // progress
                                if (creative.media.series == null) {
                                    continue;
                                }

                                ProgressView progressView = new ProgressView(this.context, creative.media.series, this.controller.getDuration());
                                view = progressView;
                                break;
                            }
                            case 7: { // carousel
                                if (creative.media.carousel == null) {
                                    continue;
                                }

                                {
                                    // The images sit in a horizontal LinearLayout inside a
                                    // HorizontalScrollView, each fit-centered at full height and
                                    // wrapped width, with a 16 px left margin on every image after
                                    // the first.
                                    HorizontalScrollView scrollView = new HorizontalScrollView(this.context);
                                    LinearLayout linearLayout = new LinearLayout(this.context);
                                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    scrollView.addView(linearLayout, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                                    boolean isFirst = true;

                                    for (DownloadConfig image : creative.media.carousel.images) {
                                        ImageView carouselView = this.imageLoader.load(this.context, image);
                                        carouselView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        carouselView.setAdjustViewBounds(true);

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        if (isFirst) {
                                            isFirst = false;
                                        } else {
                                            params.leftMargin = 16;
                                        }

                                        linearLayout.addView(carouselView, params);
                                    }

                                    view = scrollView;
                                    break;
                                }
                            }
                            // An unknown media type produces no view, so the creative is not
                            // placed.
                            default: {
                                view = null;
                            }
                        }

                        // The movie view is never cached, so whether it is attached is checked
                        // again on every pass.
                        if (view != null && creative.media.mediaType != MediaType.MOVIE) {
                            this.viewsByItem.put(creative, view);
                        }
                    }

                    if (view != null) {
                        // The product is taken before dividing, so integer truncation happens
                        // once. Example: width 100 in a 360 base on a 1080 px view gives 300.
                        int itemWidth = creative.width * width / this.layout.baseWidth;
                        if (creative.media.mediaType == MediaType.TEXT) {
                            TextView textView = (TextView) view;
                            if (creative.media.viewConfig == null) {
                                continue;
                            }

                            Float padding;
                            // The scaled text.height is applied as equal left and right padding.
                            // When it is set, the width becomes WRAP_CONTENT, so the text sizes
                            // itself instead of using the creative's width.
                            if (creative.media.viewConfig.height != null) {
                                padding = creative.media.viewConfig.height.floatValue() * width / this.layout.baseWidth;
                            } else {
                                padding = null;
                            }

                            if (padding != null) {
                                textView.setPadding(padding.intValue(), 0, padding.intValue(), 0);
                                switch (creative.media.viewConfig.alignment.ordinal()) {
                                    case 1: {
                                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                                        break;
                                    }
                                    case 0: {
                                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
                                        break;
                                    }
                                    case 2: {
                                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                                        break;
                                    }
                                    // An unrecognised alignment falls back to centered here
                                    // instead of throwing.
                                    default: {
                                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
                                    }
                                }

                                itemWidth = LayoutParams.WRAP_CONTENT;
                            }

                            Float textSize;
                            // The scaled text.width becomes the text size in pixels. Example: 12
                            // in a 360 base on a 720 px view gives 24 px.
                            if (creative.media.viewConfig.width != null) {
                                textSize = creative.media.viewConfig.width.floatValue() * width / this.layout.baseWidth;
                            } else {
                                textSize = null;
                            }

                            if (textSize != null) {
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            }
                        }

                        // The height and the top margin scale by height over baseHeight, and the
                        // left margin by width over baseWidth. Example: top 90 in a 640 base on a
                        // 1280 px view gives a 180 px margin.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, creative.height * height / this.layout.baseHeight);
                        layoutParams.leftMargin = creative.left * width / this.layout.baseWidth;
                        layoutParams.topMargin = creative.top * height / this.layout.baseHeight;
                        // Detached non-movie views are added with fresh params. The movie view and
                        // views that are already attached are updated in place, and their params
                        // are replaced only if one of the four values differs, which avoids
                        // needless layout requests.
                        if (creative.media.mediaType != MediaType.MOVIE && view.getParent() != this) {
                            this.addView(view, layoutParams);
                        } else {
                            FrameLayout.LayoutParams currentLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                            boolean layoutChanged = layoutParams.width != currentLayoutParams.width || layoutParams.height != currentLayoutParams.height || layoutParams.leftMargin != currentLayoutParams.leftMargin || layoutParams.topMargin != currentLayoutParams.topMargin;

                            if (layoutChanged) {
                                view.setLayoutParams(layoutParams);
                            }

                            // Once a child is out of order, every later child is brought to front as well.
                            boolean shouldBringToFront = bringToFront || this.indexOfChild(view) != childIndex;

                            // bringChildToFront moves the view to the end of the child list, so
                            // the sorted creatives end up stacked in comparator order.
                            if (shouldBringToFront) {
                                this.bringChildToFront(view);
                            }

                            bringToFront = shouldBringToFront;
                        }

                        // This counts only the views placed in this pass, so it equals the child
                        // index each view should have when the children already follow the sorted
                        // order.
                        ++childIndex;
                    }
                } else {
                    // The view is detached but kept in viewsByItem, so when the condition passes
                    // again it is re-added at the add branch above without being rebuilt.
                    ViewUtils.removeFromParent(view);
                }
            }

        }
    }

    /**
     * Receives the action that was hit and a position; setup wraps it in a ListenerFilter.
     */
    public static interface ItemClickListener {
        void onItemClick(Action action, int position);
    }
}
