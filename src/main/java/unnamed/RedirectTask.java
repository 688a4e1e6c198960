/*
 * Carries out an ad click according to the click config's behavior: opening the prepared intent,
 * showing the URL in an in-app web dialog, only sending a click beacon, or opening an app link
 * with the intent as fallback. Afterwards, whichever branch ran or none, it posts the click
 * action's callback task when keepAlive is set.
 */
package unnamed;

import android.content.Intent;

public class RedirectTask extends SafeRunnable {

    public final Intent intent;
    public final IntentLaunchTask clickAction;
    public final String url;

    public RedirectTask(IntentLaunchTask clickAction, Intent intent, String url) {
            this.clickAction = clickAction;
        this.intent = intent;
        this.url = url;
    }

        @Override
        public void execute() {
        ImpressionEvent impressionEvent;
        ClickBehavior redirectType = clickAction.config.clickConfig.layoutConfig;
            if (redirectType == ClickBehavior.REDIRECT_IN_BROWSER) {
            clickAction.host.context.startActivity(intent);
        } else if (redirectType == ClickBehavior.REDIRECT_IN_WEBVIEW) {
            // The dialog needs an Activity to reach a FragmentManager, so other contexts fall back
            // to the browser intent.
            if (WebDialogFragment2.isActivityContext(clickAction.host.context)) {
                WebDialogFragment2.show(clickAction.host.context, url);
            } else {
                // try to redirect to external browser
                clickAction.host.logger.logTagged("com.five_corp.ad.c", "FIVE SDK requires Activity for redirecting in WebView. Initialize FiveAdInstance with Activity rather than Application Context.");
                clickAction.host.context.startActivity(intent);
            }
        }
        else if (redirectType == ClickBehavior.BEACON) {
            // fire beacon only
            impressionEvent = clickAction.adItem;
            impressionEvent.clicked = true;
            // post click beacon
            ((AdRequestController) clickAction.host.beaconDispatcher).enqueueBeacon(impressionEvent);
        }
            else if (redirectType == ClickBehavior.REDIRECT_TO_APP) {
                String appUrl = clickAction.config.clickConfig.title;
            // Without an app link this behaves like the browser case and sends no beacon.
            if (appUrl == null) {
                clickAction.host.context.startActivity(intent);
            } else {
                impressionEvent = clickAction.adItem;
                impressionEvent.clicked = true;
                // post click beacon before try to open app uri scheme
                ((AdRequestController) clickAction.host.beaconDispatcher).enqueueBeacon(impressionEvent);

                try {
                    // URI_INTENT_SCHEME parses intent-style URIs; adding BROWSABLE and clearing
                    // component and selector keeps the parsed link from naming a specific
                    // component, so it is resolved like a link opened from a browser.
                    Intent appIntent = Intent.parseUri(appUrl, Intent.URI_INTENT_SCHEME);
                    appIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    appIntent.setComponent(null);
                    appIntent.setSelector(null);
                    clickAction.host.context.startActivity(appIntent);
                }
                catch (Throwable t) {
                    String message = "failed to open appUrl: " + appUrl + ", fallback to redirect in browser...";
                    // Any parse or launch failure falls back to the prepared browser intent; the
                    // click beacon has already been queued.
                    clickAction.host.context.startActivity(intent);
                }
            }
        }

        if (clickAction.callback != null && clickAction.keepAlive) {
            clickAction.callback.postTask();
        }
    }
}
