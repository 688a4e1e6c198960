/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.CustomLayoutVideoAdController): the VideoAdController of a custom-layout placement; it
 * keeps the layout controller, item layout and asset provider it was built with, and loads its ad
 * as its base does. */
package unnamed;

import android.content.Context;

public class CustomLayoutVideoAdController extends VideoAdController {
    public final CustomLayoutController layoutController;
    public final ItemLayoutView layout;
    public final DataSourceProvider assets;
    public final boolean useCache;
    public final boolean receiverRegistered;

    public CustomLayoutVideoAdController(CustomLayoutController layoutController, Context context,
                                         DataSource logger, String slotId, AdFormat2 format,
                                         ItemLayoutView layout, AdLoadService dispatcher, FileCache config,
                                         AdController stateMachine, DataSourceProvider assets,
                                         boolean useCache, boolean receiverRegistered) {
        super(context, logger, slotId, format, dispatcher, config, stateMachine);
        this.layoutController = layoutController;
        this.layout = layout;
        this.assets = assets;
        this.useCache = useCache;
        this.receiverRegistered = receiverRegistered;
    }

    // The layout was set up with the loaded ad's session, which a click on the ad then follows; the
    // ad's view goes into the layout, which places it where the layout's movie element is.
    @Override
    public void attachPlayer(BaseAdView adView) {
        adData.set(new AdSession(layout.settings));
        new ViewAttacher(adView).attach(layout);
        super.attachPlayer(adView);
    }

    // The expand action: the ad goes on in a fullscreen dialog with the overlays its creative's
    // button config describes (SettingsModel); taps on them act as on the layout's.
    @Override
    public void enterFullScreen(int position) {
        BaseAdView adView = adViewRef.get();
        PlayerConfig session = configRef.get();
        AdResponse2.Creative creative = session == null ? null : AdResponse2.findBinding(session.request, slotId);
        if (adView == null || creative == null || creative.button == null) {
            return;
        }
        SettingsModel fullscreen = new SettingsModel(context, adView, this, session, creative.button,
                new ViewAttacher(adView), new ControllerCallback(layoutController, adView),
                new ActionHandler2(layoutController, adView), assets);
        fullScreenController = fullscreen;
        mainHandler.post(new ShowAdAction(fullscreen));
    }
}
