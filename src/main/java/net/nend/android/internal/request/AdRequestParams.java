/*
 * Holds validated request parameters and resolves the endpoint scheme, authority and path from
 * local config. When config has no value, these fall back to "https" and to subclass defaults.
 * Subclasses supply the UID encoding and the default authority and path.
 */
package net.nend.android.internal.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import net.nend.android.internal.utilities.DeviceUtil;
import net.nend.android.internal.utilities.ErrorCode;
import net.nend.android.internal.utilities.ConfigUtil;
import net.nend.android.internal.utilities.AdConfig;
import net.nend.android.internal.utilities.ValidationUtil;

import unnamed.StringUtil;

public abstract class AdRequestParams {
    public final Context context;
    public final int spotId;
    public final String apiKey;

    public final String adScheme;
    public final String adAuthority;
    public final String adPath;

    public AdRequestParams(Context context, int spotId, String apiKey) {
        // Checked first because the config lookups below depend on the context.
        if (context == null) {
            throw new NullPointerException();
        }
        this.context = context;
        // The message passed to the validator includes the value being checked, e.g. "spot id :
        // 0".
        ValidationUtil.validate(spotId, ErrorCode.ERR_INVALID_SPOT_ID.getMessage("spot id : " + spotId));
        this.spotId = spotId;
        ValidationUtil.validate(apiKey, ErrorCode.ERR_INVALID_API_KEY.getMessage("api key : " + apiKey));
        this.apiKey = apiKey;

        // Config values override the defaults. getAuthority and getPath are called from this
        // constructor, so subclass overrides run before the subclass's own fields are initialised.
        this.adScheme = ConfigUtil.getString(this.context, AdConfig.Key.ADSCHEME.getKey(), "https");
        this.adAuthority = ConfigUtil.getString(this.context, AdConfig.Key.ADAUTHORITY.getKey(), getAuthority());
        this.adPath = ConfigUtil.getString(this.context, AdConfig.Key.ADPATH.getKey(), getPath());
    }

    public String getUid(String uid) {
        // A null or empty UID throws IllegalArgumentException; otherwise the subclass's encoding
        // is returned.
        if (!TextUtils.isEmpty(uid)) {
            return encodeUid(uid);
        }
        throw new IllegalArgumentException(StringUtil.concatWithObject("UID is invalid. uid : ", uid));
    }

    public String getSdkVersion() {
        return "5.1.1";
    }

    public String getPlatform() {
        return "android";
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getLocale() {
        // Uses the JVM default locale in toString form, e.g. "ja_JP".
        return Locale.getDefault().toString();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return DeviceUtil.getDeviceId(context);
    }

    public abstract String encodeUid(String uid);

    public abstract String getAuthority();

    public abstract String getPath();
}
