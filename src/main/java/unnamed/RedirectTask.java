package unnamed;

import android.content.Intent;

public class RedirectTask extends SafeRunnable {

    public final Intent intent;
    public final ClickAction clickAction;
    public final String url;

    public RedirectTask(ClickAction clickAction, Intent intent, String url) {
            this.clickAction = clickAction;
        this.intent = intent;
        this.url = url;
    }

        @Override
        public void execute() {
        ImpressionEvent impressionEvent;
        RedirectType redirectType = clickAction.adInfo.clickConfig.layoutConfig;
            if (redirectType == RedirectType.REDIRECT_IN_BROWSER) {
            clickAction.controller.context.startActivity(intent);
        } else if (redirectType == RedirectType.REDIRECT_IN_WEBVIEW) {
            if (WebDialogFragment2.isActivityContext(clickAction.controller.context)) {
                WebDialogFragment2.show(clickAction.controller.context, url);
            } else {
                // try to redirect to external browser
                clickAction.controller.adSettings.log("com.five_corp.ad.c", "FIVE SDK requires Activity for redirecting in WebView. Initialize FiveAdInstance with Activity rather than Application Context.");
                clickAction.controller.context.startActivity(intent);
            }
        }
        else if (redirectType == RedirectType.BEACON) {
            // fire beacon only
            impressionEvent = clickAction.event;
            impressionEvent.clicked = true;
            // post click beacon
            ((AdRequestController) clickAction.controller.beaconDispatcher).enqueueBeacon(impressionEvent);
        }
            else if (redirectType == RedirectType.REDIRECT_TO_APP) {
                String appUrl = clickAction.adInfo.clickConfig.title;
            if (appUrl == null) {
                clickAction.controller.context.startActivity(intent);
            } else {
                impressionEvent = clickAction.event;
                impressionEvent.clicked = true;
                // post click beacon before try to open app uri scheme
                ((AdRequestController) clickAction.controller.beaconDispatcher).enqueueBeacon(impressionEvent);

                try {
                    Intent appIntent = Intent.parseUri(appUrl, Intent.URI_INTENT_SCHEME);
                    appIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    appIntent.setComponent(null);
                    appIntent.setSelector(null);
                    clickAction.controller.context.startActivity(appIntent);
                }
                catch (Throwable t) {
                    String message = "failed to open appUrl: " + appUrl + ", fallback to redirect in browser...";
                    clickAction.controller.context.startActivity(intent);
                }
            }
        }

        if (clickAction.clickTask != null && clickAction.runClickTask) {
            clickAction.clickTask.postTask();
        }
    }
}
