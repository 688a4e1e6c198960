/*
 * Opens an ad item's URL as an ACTION_VIEW intent. execute() clears the item's fired flag, builds
 * the URL through the host's config and then sends the intent one of three ways, chosen below.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class IntentLaunchTask extends SafeRunnable {

	public final ImpressionEvent adItem;
	public final MainThreadPoster callback;
	public final String key;
	public final AdSession config;
	public final boolean keepAlive;

	public IntentLaunchTask(VideoAdController videoAdController, ImpressionEvent adItem, MainThreadPoster callback, String key, AdSession config, boolean keepAlive) {
		this.host = videoAdController;
		this.adItem = adItem;
		this.callback = callback;
		this.key = key;
		this.config = config;
		this.keepAlive = keepAlive;
	}

	public final VideoAdController host;

	@Override
	public void execute() {
		adItem.fired = false;
		String url = (((ReportBuilder)host.config).buildUrl(adItem));
		Uri uri = Uri.parse(url);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the activity start from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (AdManagerSingleton.getInstance().settings.network.id.equals("46")) {
			host.startIntent(intent, callback);
		} else {
			if (host.debugMode) {
				// In debug mode the intent is only stored under key for later use, and the
				// callback is posted without launching anything.
				AdManagerSingleton.getInstance().pendingIntents.put(key, intent);
				callback.postTask();
			} else {
				RedirectTask task = new RedirectTask(this, intent, url);
				host.mainHandler.post(task);
			}
		}
	}
}
