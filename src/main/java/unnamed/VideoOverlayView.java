/*
 * Full-screen ad overlay that hosts an ItemLayoutView playing a creative, an optional background
 * image, and optional action views: primary and secondary buttons, a container whose content
 * follows the ad state, and playback controls. OverlayConfig gathers the portrait and landscape
 * creatives and the action settings from one of four input types. The expected order is to
 * construct the view, then call layoutContent to attach the video view and build the action views.
 * After that, onMeasure picks the creative for the measured aspect, fits the video view to it and
 * rebuilds the action views whenever the measure specs change. updateProgress moves the controls
 * and swaps the container content on each tick, applyState reacts to a blank-space tap, and
 * viewActions records every action view for both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOverlayView extends FrameLayout implements SizeListener, VideoViewCallback {

    static {
        VideoOverlayView.class.toString();
    }

    public final Activity activity;
    public final BaseAdView host;
    public final PlayerConfig settings;
    public final SettingsModel controller;
    public final OverlayConfig state;
    public final DeviceInfoProvider source;
    public final ViewAttacher renderer;

    public final ItemLayoutView videoView;
    /**
     * Starts as an empty ImageView; layoutContent replaces it with the loaded background when a
     * download config applies to the current shape.
     */
    public ImageView imageView;

    @Nullable
    public HtmlBuilder.ClickCallback callback;

    public ItemLayoutView.ItemClickListener playerListener;
    public final SwipeDismissListener.TouchDownCallback eventHandler;
    public final DataSourceProvider mediaFactory;
    /**
     * Every action view added through addActionView, with its display type; setupViews hands the
     * keys to ColorUtils.removeViews and applyState uses the types to show or hide tap-revealed
     * views.
     */
    public final Map<View, ElementDisplayType> viewActions = new HashMap<>();
    @Nullable
    public View primaryView;
    @Nullable
    public View secondaryView;
    @Nullable
    public SettingsHolder2 controls = null;
    @Nullable
    public FrameLayout overlayContainer = null;
    /**
     * Both dimensions are -1 (MATCH_PARENT), so the view placed in the overlay container fills it.
     */
    public final FrameLayout.LayoutParams fillParams = new LayoutParams(-1, -1);
    /**
     * Together with lastHeightSpec, holds the specs of the last measure pass, so layout work
     * repeats only when a spec changes.
     */
    public int lastWidthSpec;
    public int lastHeightSpec;

    /**
     * Immutable settings for one overlay; the portrait creative and the orientation are always
     * set, while every action setting may be null and its view is then skipped.
     */
    public static class OverlayConfig {
        @NonNull
        public final ScreenOrientation orientation;
        @NonNull
        public final Boolean interactive;
        @NonNull
        public final Boolean allowClose;
        @Nullable
        public final BlankSpaceClickType blankSpaceClick;
        @NonNull
        public final CreativeSet portraitCreative;
        @NonNull
        public final CreativeSet landscapeCreative;
        @Nullable
        public final DownloadConfig portraitDownload;
        @Nullable
        public final DownloadConfig landscapeDownload;
        @Nullable
        public final AdDisplayConfig displayConfig;
        @Nullable
        public final PrimaryActionConfig primaryAction;
        @Nullable
        public final SecondaryActionConfig secondaryAction;
        @Nullable
        public final ImageOptions imageOptions;
        @Nullable
        public final AdInfo2 adInfo;

        /**
         * Landscape creative and download fall back to the portrait ones when absent; with a
         * portrait-only ad, onMeasure then finds the same creative on both sides.
         */
        public OverlayConfig(AdMarkupHolder markup) {
            orientation = markup.sourceType;
            interactive = markup.enabled;
            allowClose = markup.hasError;
            ControlsMode mode = markup.videoAd;
            blankSpaceClick = markup.interstitialAd;
            displayConfig = markup.nativeAd;
            primaryAction = markup.bannerAd;
            secondaryAction = markup.appOpenAd;
            imageOptions = null;
            adInfo = markup.inAppAd;
            portraitCreative = markup.defaultAd;
            landscapeCreative = markup.fallbackAd != null ? markup.fallbackAd : portraitCreative;
            portraitDownload = markup.secondaryRewardAd;
            landscapeDownload = markup.tertiaryAd != null ? markup.tertiaryAd : portraitDownload;
        }

        /**
         * Builds one creative from the response's ad size and uses it for both orientations,
         * leaving no background download, so layoutContent adds no background image.
         */
        public OverlayConfig(AdResponseBundle2 bundle, AdResponse2 response) {
            orientation = bundle.sourceType;
            interactive = bundle.enabled;
            allowClose = bundle.hasError;
            ControlsMode mode = bundle.videoAd;
            blankSpaceClick = bundle.interstitialAd;
            displayConfig = bundle.nativeAd;
            primaryAction = bundle.bannerAd;
            secondaryAction = bundle.appOpenAd;
            imageOptions = null;
            adInfo = bundle.inAppAd;
            portraitCreative = buildPlaybackState(mode, response);
            landscapeCreative = portraitCreative;
            portraitDownload = null;
            landscapeDownload = null;
        }

        /**
         * Same result shape as the AdResponseBundle2 constructor, with the fields read from a
         * SettingsBundle.
         */
        public OverlayConfig(SettingsBundle settings, AdResponse2 response) {
            orientation = settings.source;
            interactive = settings.enabled;
            allowClose = settings.debug;
            ControlsMode mode = settings.analytics;
            blankSpaceClick = settings.ads;
            displayConfig = settings.cache;
            primaryAction = settings.network;
            secondaryAction = settings.store;
            imageOptions = null;
            adInfo = settings.user;
            portraitCreative = buildPlaybackState(mode, response);
            landscapeCreative = portraitCreative;
            portraitDownload = null;
            landscapeDownload = null;
        }

        /**
         * The only constructor that fills imageOptions, so only overlays built from a
         * SettingsHolder get the state-dependent container in setupViews.
         */
        public OverlayConfig(SettingsHolder holder) {
            orientation = holder.status;
            interactive = holder.active;
            allowClose = holder.paused;
            ControlsMode mode = holder.primaryInfo;
            blankSpaceClick = holder.secondaryInfo;
            displayConfig = holder.banner;
            primaryAction = holder.video;
            secondaryAction = holder.nativeAd;
            imageOptions = holder.interstitial;
            adInfo = holder.reward;
            portraitCreative = holder.layout;
            landscapeCreative = holder.mediaLayout != null ? holder.mediaLayout : portraitCreative;
            portraitDownload = holder.cache;
            landscapeDownload = holder.fallback != null ? holder.fallback : portraitDownload;
        }

        // Builds a single full-size creative, plus a full-size action area when the mode needs one
        public final CreativeSet buildPlaybackState(ControlsMode mode, AdResponse2 response) {
            AdSize3 adSize = response.adSize;
            int width = adSize.width;
            int height = adSize.height;
            List<Action> actions = new ArrayList<>();
            // Mode ordinal 1 gives a PAUSE_RESUME action and ordinal 2 gives REDIRECT; an action
            // is added for every mode except NONE and DISPLAY_ELEMENTS.
            if (mode != ControlsMode.NONE && mode != ControlsMode.DISPLAY_ELEMENTS) {
                ButtonAction action = null;
                switch (mode.ordinal()) {
                    case 1:
                        action = ButtonAction.PAUSE_RESUME;
                        break;
                    case 2:
                        action = ButtonAction.REDIRECT;
                        break;
                }
                actions.add(new Action(action, 0, 0, 1, width, height, null, null));
            }
            List<Creative> creatives = new ArrayList<>();
            MediaItem item = MediaItem.of(new MovieContent(null));
            creatives.add(new Creative(item, 0, 0, 1, width, height, null));
            return new CreativeSet(width, height, creatives, actions);
        }
    }

    /**
     * Stores its collaborators and creates the video view from the shared AdManagerSingleton
     * config; nothing is attached until layoutContent runs.
     */
    public VideoOverlayView(Activity context, BaseAdView player, PlayerConfig config, SettingsModel playback, OverlayConfig state, DeviceInfoProvider metrics, ViewAttacher binder, @Nullable HtmlBuilder.ClickCallback adapter, ItemLayoutView.ItemClickListener listener, SwipeDismissListener.TouchDownCallback handler, DataSourceProvider mediaLoader) {
        super(context);
        activity = context;
        host = player;
        settings = config;
        controller = playback;
        this.state = state;
        source = metrics;
        renderer = binder;
        callback = adapter;
        playerListener = listener;
        videoView = new ItemLayoutView(context, AdManagerSingleton.getInstance().sdk);
        imageView = new ImageView(context);
        eventHandler = handler;
        mediaFactory = mediaLoader;
    }

    // Returns the ActivityInfo screen orientation that locks the current display rotation
    public int getScreenOrientation() {
        Activity activity = this.activity;
        ScreenOrientation orientation = state.orientation;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // The mapping goes by the ScreenOrientation ordinal. Ordinal 0 locks whichever of the four
        // rotations is current, for example ROTATION_90 gives 0. Ordinal 1 returns 8 only for
        // ROTATION_270, else 0. Ordinal 2 returns 9 only for ROTATION_180, else 1. Any other
        // ordinal returns -1.
        switch (orientation.ordinal()) {
            case 0:
                if (rotation == Surface.ROTATION_0)
                    return 1;
                else if (rotation == Surface.ROTATION_90)
                    return 0;
                else if (rotation == Surface.ROTATION_180)
                    return 9;
                else if (rotation == Surface.ROTATION_270)
                    return 8;
                return 1;
            case 1:
                if (rotation == Surface.ROTATION_270)
                    return 8;
                return 0;
            case 2:
                if (rotation == Surface.ROTATION_180)
                    return 9;
                return 1;
            default:
                return -1;
        }
    }

    public void applyState() {
        // With no blank-space setting, a tap on empty space does nothing.
        if (state.blankSpaceClick == null)
            return;
        switch (state.blankSpaceClick.ordinal()) {
            case 1:
                // Ordinal 1 replays the player when the listener still holds one; if the reference
                // is empty, nothing happens.
                BaseAdView view = controller.adEventListener.adViewRef.get();
                if (view != null)
                    view.replay();
                break;
            case 2:
                // Ordinal 2 finishes the ad, passing the allowClose flag to the controller.
                controller.finishWithCallback(state.allowClose);
                break;
            case 3:
                Map<View, ElementDisplayType> views = viewActions;
                AdDisplayConfig displayConfig = state.displayConfig;
                // Ordinal 3 toggles visibility. The toggle counts as visible if any ON_TAP view
                // currently has a parent.
                boolean nonAttached = true;
                for (Map.Entry<View, ElementDisplayType> entry : views.entrySet()) {
                    View v = entry.getKey();
                    if (entry.getValue() == ElementDisplayType.ON_TAP && v.getParent() != null) {
                        nonAttached = false;
                        break;
                    }
                }
                // Tapping shows the tap-revealed elements when none are visible, otherwise hides them
                if (nonAttached) {
                    // Hands each recorded view, together with the whole map and the display
                    // config, to ColorUtils.fadeInView.
                    for (View v : views.keySet()) {
                        ColorUtils.fadeInView(views, v, this, displayConfig);
                    }
                } else {
                    // Fades out with delay 0 only the ON_TAP entries, leaving always-shown and
                    // auto-faded views alone.
                    for (Map.Entry<View, ElementDisplayType> entry : viewActions.entrySet()) {
                        View v = entry.getKey();
                        ElementDisplayType value = entry.getValue();
                        if (value != ElementDisplayType.ON_TAP)
                            continue;
                        ColorUtils.fadeOutView(v, 0);
                    }
                }
                break;
        }
    }

    public void layoutContent() {
        videoView.scrollState = this;
        // The touch-down handler is passed only for interactive overlays; a non-interactive
        // overlay gets null, so no touch-down callback is registered.
        videoView.setup(host, settings, callback, playerListener,
                state.interactive ? eventHandler : null);
        renderer.attach(videoView);
        DownloadConfig config = null;
        // Chooses the background by the current shape. Before the first layout, width and height
        // are both 0, so the portrait download is used.
        if (getWidth() > getHeight()) {
            config = state.landscapeDownload;
        } else {
            config = state.portraitDownload;
        }
        if (config != null) {
            imageView = mediaFactory.load(activity, config);
            // Added before the video view so the FrameLayout draws it underneath, center-cropped
            // to fill the overlay.
            addView(imageView, new FrameLayout.LayoutParams(
                    -1, -1, Gravity.CENTER));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Starts at 0x0; onMeasure sets the real fitted size once the available space is known.
        addView(videoView, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
        setupViews();
    }

    public void setupViews() {
        // Existing action views go to ColorUtils.removeViews first, because this runs again on
        // every spec change in onMeasure and would otherwise stack duplicates.
        ColorUtils.removeViews(viewActions.keySet());
        // A tap on the overlay itself is handled by OverlayClickListener.
        setOnClickListener(new OverlayClickListener(this));
        if (state.primaryAction != null) {
            PrimaryActionConfig action = state.primaryAction;
            // ColorUtils.createAdView may return null, for example when nothing can be built from
            // the spec; the action is then skipped without a listener or entry in viewActions.
            View view = ColorUtils.createAdView(activity, mediaFactory, action.adSpec);
            if (view != null) {
                view.setOnClickListener(new PrimaryActionClickListener(this));
                addPositionedView(view, action.displaySettings, action.position, action.displayType);
            }
        }
        if (state.secondaryAction != null) {
            SecondaryActionConfig action = state.secondaryAction;
            View view = ColorUtils.createAdView(activity, mediaFactory, action.logConfig);
            if (view != null) {
                view.setOnClickListener(new SecondaryActionClickListener(this));
                addPositionedView(view, action.displayConfig, action.requestConfig, action.eventConfig);
            }
        }
        if (state.imageOptions != null) {
            ImageOptions obj = state.imageOptions;
            primaryView = ColorUtils.createAdView(activity, mediaFactory, obj.cache);
            secondaryView = ColorUtils.createAdView(activity, mediaFactory, obj.diskCache);
            overlayContainer = new FrameLayout(activity);
            // Fills the new container before it is positioned, so it shows the view for the
            // current ad state right away.
            refreshOverlayViews();
            overlayContainer.setOnClickListener(new MuteClickListener(this));
            addPositionedView(overlayContainer, obj.encoder, obj.decoder, obj.downsampler);
        }
        if (state.adInfo != null) {
            controls = new SettingsHolder2(activity, controller, source, state.adInfo, new ControlsListener(this));
            // The controls always sit at bottom center, and their display type comes from adInfo.
            addPositionedView(controls, controls.view, Position.BOTTOM_CENTER, state.adInfo.adType);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        try {
            if (lastWidthSpec != widthSpec || lastHeightSpec != heightSpec) {
                lastWidthSpec = widthSpec;
                lastHeightSpec = heightSpec;
                int width = View.MeasureSpec.getSize(widthSpec);
                int height = View.MeasureSpec.getSize(heightSpec);
                // Landscape only when strictly wider than tall; a square area uses the portrait
                // creative.
                CreativeSet target = width > height ? state.landscapeCreative : state.portraitCreative;
                if (videoView.layout != target) {
                    videoView.setLayout(target);
                }
                FrameLayout.LayoutParams params = null;
                CreativeSet ps = videoView.layout;
                // Fits the creative inside the area, keeping its aspect ratio and centering it.
                // Example: a 1080x1920 area with a 320x480 creative gives 1080*480 = 518400 <
                // 1920*320 = 614400, so the width is kept and the height is 1080*480/320 = 1620,
                // giving 1080x1620. Otherwise the height is kept and the width is scaled. A null
                // layout gets 0x0.
                if (ps == null) {
                    params = new FrameLayout.LayoutParams(0, 0);
                } else if (width * ps.baseHeight < height * ps.baseWidth) {
                    int vh = width * ps.baseHeight / ps.baseWidth;
                    params = new FrameLayout.LayoutParams(width, vh, Gravity.CENTER);
                } else {
                    int vw = height * ps.baseWidth / ps.baseHeight;
                    params = new FrameLayout.LayoutParams(vw, height, Gravity.CENTER);
                }
                videoView.setLayoutParams(params);
                // Action views are rebuilt because their layout params depend on the display
                // orientation and width.
                setupViews();
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Called with the current position in the same unit as controls.duration. Example: a bar max
     * of 1000, progress 30000 and duration 60000 set the bar to 1000*30000/60000 = 500.
     */
    public void updateProgress(int progress) {
        if (controls != null) {
            // While the user drags the seek bar it is not moved, so the thumb is not pulled away
            // from the finger; the time label still updates.
            if (!controls.dragging)
                controls.seekBar.setProgress(controls.seekBar.getMax() * progress / controls.duration);
            controls.timeLabel.setText(controls.formatTime(progress));
            // Each pair's first value selects a bitmap and its second is the ImageView to show it;
            // a null bitmap leaves the previous image in place.
            for (ValuePair pair : controls.thumbnails) {
                Bitmap bitmap = controls.loadBitmap(pair.first);
                if (bitmap != null)
                    ((ImageView) pair.second).setImageBitmap(bitmap);
            }
        }
        // Runs on every tick, so the container switches as soon as the ad-showing state changes.
        refreshOverlayViews();
    }

    @Override
    public void onSizeChanged2(int width, int height) {
        // Size changes go straight to the video view.
        videoView.onSizeChanged2(width, height);
    }

    /**
     * The view is recorded before the switch, so views that are not added here are still tracked
     * for applyState.
     */
    public void addActionView(View view, LayoutParams params, ElementDisplayType display) {
        viewActions.put(view, display);
        view.setLayoutParams(params);
        // Ordinal 0 is always added. Ordinal 1 is added only when the display config is enabled,
        // and is then faded out after fadeDuration if one is set. Other types are only recorded
        // and stay detached until something adds them.
        switch (display.ordinal()) {
            case 0:
                addView(view);
                break;
            case 1:
                if (state.displayConfig != null && state.displayConfig.enabled) {
                    addView(view);
                    if (state.displayConfig.fadeDuration != null)
                        ColorUtils.fadeOutView(view, state.displayConfig.fadeDuration);
                }
                break;
        }
    }

    /**
     * Layout params are built from the display orientation, the display width and the display
     * settings, then given the gravity of the requested position.
     */
    public void addPositionedView(View view, DisplaySettings displaySettings, Position position, ElementDisplayType display) {
        Orientation orientation = source.getOrientation();
        int width = source.getScreenWidth();
        source.getScreenHeight();
        LayoutParams params = ColorUtils.createLayoutParams(orientation, displaySettings, width);
        ColorUtils.setGravity(params, position);
        addActionView(view, params, display);
    }

    /**
     * Removes every child of the video view; the overlay's own children and viewActions stay as
     * they are.
     */
    public void clearViews() {
        videoView.removeAllViews();
    }

    // Shows the view matching the current ad state inside the overlay container
    public final void refreshOverlayViews() {
        // Only overlays with image options have a container to refresh.
        if (overlayContainer == null || state.imageOptions == null)
            return;
        FrameLayout container;
        View target;
        // While the ad shows, the secondary view is removed and the primary view is placed;
        // otherwise the reverse. A view that already has a parent, or is null, leads to an early
        // return, so repeated calls add nothing twice.
        if (controller.isAdShowing()) {
            ColorUtils.removeFromParent(secondaryView);
            if (primaryView != null && primaryView.getParent() == null) {
                container = overlayContainer;
                target = primaryView;
            } else {
                return;
            }
        } else {
            ColorUtils.removeFromParent(primaryView);
            if (secondaryView != null && secondaryView.getParent() == null) {
                container = overlayContainer;
                target = secondaryView;
            } else
                return;
        }
        // The chosen view fills the container through the shared fillParams.
        container.addView(target, fillParams);
    }

}
