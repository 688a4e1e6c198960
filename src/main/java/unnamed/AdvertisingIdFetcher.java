/*
 * Runnable that looks up the device advertising ID through Play services and writes it and the
 * limit-ad-tracking flag into static AdIDUtils fields; the listed failures are traced rather than
 * thrown.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.socdm.d.adgeneration.utils.AdIDUtils;

import java.io.IOException;

public final class AdvertisingIdFetcher implements Runnable {
  public Context context;

  public AdvertisingIdFetcher(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
      // An empty ID leaves the value already in a unchanged, while the tracking flag below is
      // stored either way.
      if (advertisingIdInfo.getId().length() > 0) {
        AdIDUtils.a = advertisingIdInfo.getId();
      }
      AdIDUtils.b = advertisingIdInfo.isLimitAdTrackingEnabled();
    } catch (NoClassDefFoundError e) {
      AdIDUtils.traceFromException(e);
    } catch (IOException e2) {
      AdIDUtils.traceFromException(e2);
    } catch (GooglePlayServicesRepairableException e3) {
      AdIDUtils.traceFromException(e3);
    } catch (GooglePlayServicesNotAvailableException e4) {
      AdIDUtils.traceFromException(e4);
    } catch (SecurityException e5) {
      AdIDUtils.traceFromException(e5);
    } catch (NullPointerException e6) {
      AdIDUtils.traceFromException(e6);
    } finally {
      // c is set to true on every path, whether the lookup succeeded, hit a caught failure or
      // threw something uncaught.
      AdIDUtils.c = true;
    }
  }
}
