/*
 * Stand-in for the nend SDK's native video loader, which no registry serves: there is no ad server
 * behind it, so a load reports no fill (error code 204) to its callback on the main thread, unless
 * a test turns fill on; then it hands over a plain native video ad (NendAdNativeVideo).
 */
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NendAdNativeVideoLoader {
    public static final int ERROR_NO_FILL = 204;
    /** Whether loads fill; set by tests only. */
    public static boolean fill = false;

    public interface Callback {
        void onSuccess(NendAdNativeVideo video);

        void onFailure(int errorCode);
    }

    public final Context context;
    public final int spotId;
    public final String apiKey;

    public NendAdNativeVideoLoader(Context context, int spotId, String apiKey) {
        this.context = context;
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void loadAd(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.onSuccess(new NendAdNativeVideo("広告", "詳しく見る"));
                } else {
                    callback.onFailure(ERROR_NO_FILL);
                }
            }
        });
    }
}
