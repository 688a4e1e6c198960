/*
 * Supplies device, locale, SDK and session details for one Context. Each getter reads platform
 * values (Build, Locale, TimeZone) or static SdkConfig state when it is called, so results reflect
 * the moment of the call rather than the moment of construction.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 端末の情報を提供する
 */
public class DeviceInfo2 {
    /**
     * 生成時に渡された context
     */
    public final Context context;

    /**
     * コンストラクタ
     */
    public DeviceInfo2(Context context) {
        this.context = context;
    }


    public String getSdkVersion() {
        return "7.0.1";
    }


    public Long getCurrentTimeSeconds() {
        // Whole seconds since the epoch; integer division truncates, e.g. 1,999 ms gives 1.
        return System.currentTimeMillis() / 1000L;
    }


    public String getConfigId() {
        return SdkConfig.primaryConfig.backend.id;
    }


    public String getConfigKey() {
        return SdkConfig.primaryConfig.label;
    }


    public String getConfigSecret() {
        return SdkConfig.primaryConfig.description;
    }


    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    public String getDeviceModel() {
        return Build.MODEL;
    }


    public String getDeviceProduct() {
        return Build.PRODUCT;
    }


    public String getLocale() {
        return Locale.getDefault().toString();
    }


    @WorkerThread
    public Float getFreeDiskGb() {
        // Annotated for worker-thread use; the value comes straight from DeviceInfo.getFreeDiskGb.
        return DeviceInfo.getFreeDiskGb();
    }


    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }


    public @Nullable String getSessionId() {
        // The static active session is read once into a local, so the null check and the field
        // read use the same object; null means no session.
        NetworkInfo2 sessionNetworkInfo = SdkConfig.activeSession;
        if (sessionNetworkInfo != null) {
            return sessionNetworkInfo.network.key;
        }
        return null;
    }


    public @Nullable String getSessionName() {
        NetworkInfo2 sessionNetworkInfo = SdkConfig.activeSession;
        if (sessionNetworkInfo != null) {
            return sessionNetworkInfo.adapterName;
        }
        return null;
    }
}
