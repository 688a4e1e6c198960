/*
 * Runnable that reads the device advertising ID through AdvertisingIdClient. It stores the ID on
 * ActivityUtils only when the user has not limited ad tracking. The lookup blocks, so this has to
 * run off the main thread.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetcher2 implements Runnable {
    public final ActivityUtils owner;
    public final Context context;

    @Override
    public final void run() {
        try {
            final AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A null info and limited ad tracking both leave the stored ID unchanged.
            if (advertisingIdInfo == null) {
                ColorUtils.logThrowable(null);
            } else if (advertisingIdInfo.isLimitAdTrackingEnabled()) {
                ColorUtils.logThrowable(null);
            } else {
                ActivityUtils.setAdvertisingId(owner, advertisingIdInfo.getId());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("AdvertisingId get success. (advertisementId: ");
                stringBuilder.append(ActivityUtils.getAdvertisingId(owner));
                stringBuilder.append(")");
                ColorUtils.logThrowable(null);
            }
        } catch (IOException e) {
            ColorUtils.logThrowable(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            ColorUtils.logThrowable(e);
        } catch (IllegalStateException e) {
            ColorUtils.logThrowable(e);
            throw e;
        } catch (GooglePlayServicesRepairableException e) {
            ColorUtils.logThrowable(e);
        }
    }

    public AdvertisingIdFetcher2(ActivityUtils owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
