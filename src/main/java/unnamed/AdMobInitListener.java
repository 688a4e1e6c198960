/*
 * Logs a fixed message once the Mobile Ads SDK reports that initialization is complete; the status
 * argument is not examined.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AppLog.log("admob_0_1初期化完了");
    }
}
