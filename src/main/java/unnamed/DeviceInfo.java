package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

public class DeviceInfo {

  private static final String TAG = DeviceInfo.class.getSimpleName();

  /**
   * アプリバージョンを取得する
   *
   * @param context Context
   * @return アプリバージョン
   */
  public static String getAppVersion(Context context) {
    PackageManager packageManager = context.getPackageManager();
    String appVersion = "";
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      if (packageInfo.versionName != null) {
        appVersion = packageInfo.versionName;
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return appVersion;
  }

  /**
   * Get mobile country code.
   */
  public static String getMobileCountryCode(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String networkOperator = telephonyManager.getNetworkOperator();

    if (networkOperator.length() < 3) {
      return "";
    }
    return networkOperator.substring(0, 3);
  }

  /**
   * Get mobile network code.
   */
  public static String getMobileNetworkCode(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String networkOperator = telephonyManager.getNetworkOperator();
    if (networkOperator.length() <= 3) {
      return "";
    }
    return networkOperator.substring(3);
  }

  /**
   * Get current Network type as string
   *
   * @return type name of the connected network, else ""
   */
  public static String getNetworkType(Context context) {
    String netWorkType = "";
    NetworkInfo networkInfo = null;
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      networkInfo = cm.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
        String typename = networkInfo.getTypeName();
        if (typename != null) {
          netWorkType = typename;
        }
      }
    }
    return netWorkType;
  }

  /* User Agent */
  public static volatile String userAgent = null;

  /**
   * Cache userAgent with {@link WebSettings#getDefaultUserAgent(Context)}
   *
   * @param context Context, any type context (application or activity)
   */
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @WorkerThread
  public static void initDefaultUserAgent(Context context) {
    if (userAgent == null) {
      synchronized (DeviceInfo.class) {
        if (userAgent == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          try {
            userAgent = WebSettings.getDefaultUserAgent(context);
          } catch (Exception e) {
            userAgent = "LorlevikSDK.7.0.1";
          }
        }
      }
    }
  }

  /**
   * Cache userAgent with User-Agent String
   *
   * @param context Context
   */
  @UiThread
  public static void initWebViewUserAgent(Context context) {
    if (userAgent == null) {
      synchronized (DeviceInfo.class) {
        if (userAgent == null) {
          try {
            WebView webView = new WebView(context);
            userAgent = webView.getSettings().getUserAgentString();
          } catch (Exception e) {
            userAgent = "LorlevikSDK.7.0.1";
          }
        }
      }
    }
  }

  /* Device Information */


  /**
   * Get free disk size of the device in Giga byte
   *
   * @return free disk size in gb
   */
  @WorkerThread
  public static float getFreeDiskGb() {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    long freeSpaceAvailable = stat.getAvailableBlocks();
    long blockSize = stat.getBlockSize();
    float freeSpace = (float) blockSize * freeSpaceAvailable;
    // Free disk in GB
    return Math.round((freeSpace / (1024 * 1024 * 1024)) * 100) / 100f;
  }

  /**
   * Get free disk size of the device in Giga byte
   *
   * @return free disk size in GB as text
   */
  public static String getFreeDiskText() {
    return getFreeDiskGb() + "gb";
  }

  /**
   * Get userAgent cache.
   *
   * @return cached user agent
   */
  public static String getUserAgent() {
    return userAgent != null ? userAgent : "LorlevikSDK.7.0.1";
  }


  // The device and app values of the VeltaNex tracking macros (Loader.fillTemplate).

  public static String getLanguage(Context context) {
    return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
  }

  public static String getCountry(Context context) {
    return context.getResources().getConfiguration().getLocales().get(0).getCountry();
  }

  /** 1 for a phone, 2 for a tablet (smallest width of 600 dp or more). */
  public static int getDeviceType(Context context) {
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
  }

  /** The active network's type (ConnectivityManager.TYPE_*), or -1 without a connection. */
  public static int getConnectionType(Context context) {
    android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
    return info != null && info.isConnected() ? info.getType() : -1;
  }

  public static String getCarrierName(Context context) {
    android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return manager != null && manager.getNetworkOperatorName() != null ? manager.getNetworkOperatorName() : "";
  }

  public static String getAppBundle(Context context) {
    return context.getPackageName();
  }

  /** The advertising id, or "" where Play services can't give one (or on the main thread). */
  public static String getAdvertisingId(Context context) {
    try {
      String id = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
      return id != null ? id : "";
    } catch (Exception e) {
      return "";
    }
  }
}
