/*
 * Runnable that logs an ad error for an owner at most once. The first run sets the owner's shared
 * isRunning flag, and later runs do nothing while that flag stays true.
 */
package unnamed;

import android.util.Log;

public class AdErrorReporter implements Runnable{
		public final AdCallbacks.AdErrorCode errorCallback;
		public final MainThreadPoster owner;

		public AdErrorReporter(MainThreadPoster owner, AdCallbacks.AdErrorCode errorCallback) {
			this.owner = owner;
		    this.errorCallback = errorCallback;
		}

		@Override
		public void run() {
		    if (!owner.isRunning) {
		        // The flag is set before the config and listener checks, so a run that finds
		        // either one null still uses up the single log.
		        owner.isRunning = true;
		        if (owner.config != null && owner.listener != null) {
		            AdCallbacks.AdErrorCode errorCode = errorCallback;
		            AdUnitProvider config = owner.config;
		            NativeAd listener = (NativeAd) owner.listener;

		            // The message holds the error code and then the ad unit id from the owner's
		            // config.
		            Log.e(NativeAd.class.getName(), StringUtil.newBuilderObjectSuffix("Five ad error: ", errorCode, "/slotId=").append(config.getAdUnitId()).toString());
		        }
		    }
		}
}
