/*
 * Connects one custom-layout ad placement. The constructor takes its collaborators from the SDK
 * controller and builds a CustomLayoutVideoAdController for the placement name. When a session
 * result arrives, onResult finds the creative bound to that controller's slot, builds the ad view,
 * wires the item layout callbacks and attaches the view to the controller. Without a creative set,
 * it reports an error instead. scaleForCreative sizes values by the creative's height-to-width
 * ratio once loading has finished.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class CustomLayoutController implements ResponseHandler {

    /**
     * Set to CUSTOM_LAYOUT in the static block and passed to every controller this class builds.
     */
    public static final AdFormat2 layoutType;
    public final Context context;
    @NonNull
    public final DataSource placement;
    public final ItemLayoutView callbacks;
    public final MovieResourceCache viewProvider;
    public final StorageWriter tracker;
    public final MediaSourceFactory cacheStore;
    public final Clock renderer;
    public final VideoMetadata scheduler;
    public final DataSourceProvider assets;
    public final VideoAdController controller;
    public final AnalyticsTracker options;
    @NonNull
    public final ThreadPool2 reporter;
    public final boolean enabled;

    public CustomLayoutController(Context context, String placementName, ItemLayoutView callbacks, SdkController sdk, boolean useCache, boolean enabled) {

        this.context = context;
        this.placement = sdk.logger;
        this.callbacks = callbacks;
        this.viewProvider = sdk.heartbeat;
        this.tracker = sdk.messageBus;
        this.cacheStore = sdk.workerThread;
        this.renderer = sdk.fiveClock;
        this.scheduler = sdk.statsCollector;
        this.assets = sdk.adapter;
        this.controller = new CustomLayoutVideoAdController(this, this.context, this.placement, placementName, layoutType, this.callbacks, sdk.dispatcher, sdk.fileCache, sdk.stateMachine, this.assets, useCache, sdk.receiverRegistered);
        // sdk.dispatcher must be an AdLoadManager here, or the cast throws ClassCastException.
        this.options = ((AdLoadManager) sdk.dispatcher).settings;
        this.reporter = sdk.limiter;
        this.enabled = enabled;
    }

    // Scales a value by the creative's aspect ratio; 0 until the controller is loaded.
    public int scaleForCreative(int value) {

        CreativeSet creativeSet = this.callbacks.layout;
        if (this.controller.getState() == LoadState.LOADED && creativeSet != null) {
            // Uses integer math: a value of 320 with a creative 300 wide and 250 high gives 80000
            // / 300 = 266. A width of 0 throws ArithmeticException.
            return value * creativeSet.baseHeight / creativeSet.baseWidth;
        } else {
            return 0;
        }
    }

    @Override
    public void onResult(@NonNull PlayerConfig session) {

        AdResponse2.Creative creative = AdResponse2.findBinding(session.request, this.controller.slotId);
        if (creative != null && creative.creativeSet != null) {
            BaseAdView adView = BaseAdView.create(this.context, this.placement, this.tracker, this.cacheStore, session, this.viewProvider, this.controller, this.renderer, this.scheduler, this.assets, this.options, this.reporter, this.enabled);
            // Only HTML creatives get a ControllerCallback; all others pass null.
            ControllerCallback controllerCallback = ShapeFactory.hasHtmlCreative(creative.creativeSet) ? new ControllerCallback(this, adView) : null;
            ActionHandler2 actionHandler = new ActionHandler2(this, adView);
            this.callbacks.setup(adView, session, controllerCallback, actionHandler, null);
            this.callbacks.setLayout(creative.creativeSet);
            this.controller.attachPlayer(adView);
            return;
        }

        // Covers both a missing binding and a binding that has no creative set.
        this.controller.onSample(new DetailedError(ErrorCode.CUSTOM_LAYOUT_CONTROLLER_NO_CONFIG), 0);
    }


    static {
        layoutType = AdFormat2.CUSTOM_LAYOUT;
    }
}
