/*
 * Collects device and app facts: an advertising identifier, OS and app versions, orientation,
 * model, manufacturer, locale, network state, physical screen size and media volume. Every getter
 * except the identifier reads the Context or Build fields afresh on each call. The identifier is
 * cached in an atomic reference shared across threads and comes from Google Play services when
 * possible, otherwise from a random token kept in the default shared preferences. Because of that
 * lookup it must be requested off the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Provides device related values such as the advertising id, OS version and screen size.
 */
public class DeviceInfoProvider implements ConnectivityChecker {
    public final Context context;

    /**
     * Holds the resolved identifier once found; null means not yet resolved.
     */
    public final AtomicReference<TaggedFlag> advertisingInfoCache = new AtomicReference<TaggedFlag>(null);
    private static final String TAG = DeviceInfoProvider.class.toString();
    private static final String PREF_TOKEN = "com.five_corp.ad.uuid";

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached identifier, resolving it on first use: Play services id with its
     * limit-ad-tracking flag, else a stored token, else a new token that is stored for later runs.
     */
    public TaggedFlag getAdvertisingInfo() {
        // The Play services advertising id call blocks, so calling this on the UI thread fails
        // fast instead.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RuntimeException("UI Thread cannot run this method");
        }

        if (this.advertisingInfoCache.get() == null) {
            TaggedFlag info = null;

            try {
                // Probes for the Play services class so a build without that library falls through
                // to the token path.
                Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");

                // Up to three attempts; each failure is swallowed, and if all three fail info
                // stays null and the token path runs.
                for(int attempt = 1; attempt <= 3; ++attempt) {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
                        info = new TaggedFlag(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
                        break;
                    } catch (GooglePlayServicesRepairableException e) {
                    } catch (GooglePlayServicesNotAvailableException e) {
                    } catch (IOException e) {
                    } catch (NullPointerException e) {
                    }
                }
            } catch (ClassNotFoundException e) {
                info = null;
            }

            if (info == null) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
                String token = null;
                try {
                    // A non-string value stored under this key throws ClassCastException and is
                    // treated as no token.
                    token = pref.getString(PREF_TOKEN, null);
                } catch (ClassCastException cce) {
                    // NOP
                }

                if (token != null) {
                    info = new TaggedFlag(token, false);
                } else {
                    String uuidStr = UUID.randomUUID().toString();
                    // The token is a random UUID prefixed with "e" when the build fingerprint
                    // starts with "generic", otherwise "r", giving "r" plus the 36-character UUID
                    // on most devices. Fallback tokens always report limit-ad-tracking as false.
                    String prefix = (Build.FINGERPRINT.startsWith("generic"))? "e": "r";
                    String uuidStrWithPrefix = StringUtil.concatStrings(prefix, uuidStr);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(PREF_TOKEN, uuidStrWithPrefix);
                    // commit writes synchronously, so the token is on disk before it is returned.
                    editor.commit();
                    info = new TaggedFlag(uuidStrWithPrefix, false);
                }
            }

            // If another thread cached a value first, that value wins and is what both callers
            // return.
            this.advertisingInfoCache.compareAndSet(null, info);
        }

        return this.advertisingInfoCache.get();
    }

    public boolean isNetworkConnected(Context context){
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network as well as when it is not connected.
        return info != null && info.isConnected();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        // "0" is returned when the package lookup throws.
        String version = "0";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = info.versionName;
        } catch (Throwable e) {
            // NOP
        }

        return version;
    }

    @Nullable
    public Orientation getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return Orientation.PORTRAIT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return Orientation.LANDSCAPE;
        }

        // Any configuration value other than portrait or landscape yields null.
        return null;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getNetworkType() {
        String networkType = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is checked first, so a device with both connected reports "1"; connected
            // mobile alone reports "0"; anything else or any exception gives null.
            if (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                networkType = "1";
            } else if (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                networkType = "0";
            }
        } catch (Throwable e) {
            // NOP
        }

        return networkType;
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // From API 17 the real display size is used, which includes system decorations; older
        // versions try the hidden raw-height method by reflection and fall back to the plain
        // height.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
            return size.y;
        } else {
            try {
                Method method = Display.class.getMethod("getRawHeight");
                return (Integer)method.invoke(display);
            } catch (Exception e) {
                return display.getHeight();
            }
        }
    }

    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // Same strategy as the height lookup, reading the x dimension.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
            return size.x;
        } else {
            try {
                Method method = Display.class.getMethod("getRawWidth");
                return (Integer)method.invoke(display);
            } catch (Exception e) {
                return display.getWidth();
            }
        }
    }

    /**
     * Current volume divided by maximum, for example 7 of 15 gives about 0.467; a maximum of zero
     * gives a non-finite double.
     */
    public double getVolumeRatio() {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // An Activity context uses its window's volume-control stream; if that stream is rejected,
        // the music stream values read above are kept.
        if (context instanceof Activity) {
            try {
                int stream = ((Activity)context).getWindow().getVolumeControlStream();
                volume = audioManager.getStreamVolume(stream);
                maxVolume = audioManager.getStreamMaxVolume(stream);
            } catch (IllegalArgumentException e) {
                // NOP
            }
        }

        return (double)volume / (double)maxVolume;
    }
}
