/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TextOverlayView):
 * the fullscreen overlay of a text screen setting: a VideoOverlayView over one full-size element
 * of the ad's size. */
package unnamed;

import android.app.Activity;

public class TextOverlayView extends VideoOverlayView {
    public TextOverlayView(Activity context, BaseAdView player, PlayerConfig config, SettingsModel playback,
                           AdResponseBundle2 textConfig, DeviceInfoProvider metrics, ViewAttacher binder,
                           ItemLayoutView.ItemClickListener listener, SwipeDismissListener.TouchDownCallback handler,
                           DataSourceProvider mediaLoader) {
        super(context, player, config, playback, new OverlayConfig(textConfig, config.request), metrics, binder,
                null, listener, handler, mediaLoader);
    }
}
