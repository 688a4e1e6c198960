package unnamed;

import android.util.Log;

public class AdErrorReporter implements Runnable{
		public final AdListener.AdErrorCode errorCallback;
		public final MainThreadPoster owner;

		public AdErrorReporter(MainThreadPoster owner, AdListener.AdErrorCode errorCallback) {
			this.owner = owner;
		    this.errorCallback = errorCallback;
		}

		@Override
		public void run() {
		    if (!owner.isRunning) {
		        owner.isRunning = true;
		        if (owner.config != null && owner.listener != null) {
		            AdListener.AdErrorCode errorCode = errorCallback;
		            AdUnitProvider config = owner.config;
		            DefaultAdListener listener = (DefaultAdListener) owner.listener;

		            Log.e(DefaultAdListener.class.getName(), StringUtil.newBuilder("Five ad error: ", errorCode, "/slotId=").append(config.getAdUnitId()).toString());
		        }
		    }
		}
}
