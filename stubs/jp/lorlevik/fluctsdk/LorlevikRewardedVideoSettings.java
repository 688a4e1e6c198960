/*
 * Stand-in for the Lorlevik SDK's (jp.lorlevik.fluctsdk) rewarded-video settings, which no
 * registry serves: the test and debug flags and which ad networks the mediation may use. The
 * network enum keeps the obfuscated name a that the app's code uses, and each value's j is the
 * name of its adapter class in jp.lorlevik.mediation.
 */
package jp.lorlevik.fluctsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumMap;
import java.util.Map;

import unnamed.RewardedVideoSettingsCreator;

public class LorlevikRewardedVideoSettings implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RewardedVideoSettingsCreator();

    public enum a {
        AD_COLONY("LorlevikRewardedVideoAdColony"),
        AD_CORSA("LorlevikRewardedVideoAdCorsa"),
        APP_LOVIN("LorlevikRewardedVideoAppLovin"),
        MAIO("LorlevikRewardedVideoMaio"),
        NEND("LorlevikRewardedVideoNend"),
        UNITY_ADS("LorlevikRewardedVideoUnityAds");

        public final String j;

        a(String className) {
            this.j = className;
        }
    }

    public final boolean testMode;
    public final boolean debugMode;
    public final Map<a, Boolean> activeNetworks = new EnumMap<>(a.class);
    public final Object extra;

    public LorlevikRewardedVideoSettings(boolean testMode, boolean debugMode, Map<a, Boolean> activeNetworks, Object extra) {
        this.testMode = testMode;
        this.debugMode = debugMode;
        if (activeNetworks != null) {
            this.activeNetworks.putAll(activeNetworks);
        }
        this.extra = extra;
    }

    public LorlevikRewardedVideoSettings(Parcel parcel) {
        this.testMode = parcel.readInt() != 0;
        this.debugMode = parcel.readInt() != 0;
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            activeNetworks.put(a.valueOf(parcel.readString()), parcel.readInt() != 0);
        }
        this.extra = null;
    }

    /** Whether some network is switched off. */
    public boolean a() {
        return activeNetworks.containsValue(Boolean.FALSE);
    }

    /** Whether the network whose adapter class is className may be used. */
    public boolean a(String className) {
        for (Map.Entry<a, Boolean> entry : activeNetworks.entrySet()) {
            if (entry.getKey().j.equals(className)) {
                return Boolean.TRUE.equals(entry.getValue());
            }
        }
        return false;
    }

    /** Debug mode. */
    public boolean c() {
        return debugMode;
    }

    /** Test mode. */
    public boolean d() {
        return testMode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LorlevikRewardedVideoSettings)) {
            return false;
        }
        LorlevikRewardedVideoSettings other = (LorlevikRewardedVideoSettings) o;
        return testMode == other.testMode && debugMode == other.debugMode && activeNetworks.equals(other.activeNetworks);
    }

    @Override
    public int hashCode() {
        return (Boolean.valueOf(testMode).hashCode() * 31 + Boolean.valueOf(debugMode).hashCode()) * 31 + activeNetworks.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(testMode ? 1 : 0);
        dest.writeInt(debugMode ? 1 : 0);
        dest.writeInt(activeNetworks.size());
        for (Map.Entry<a, Boolean> entry : activeNetworks.entrySet()) {
            dest.writeString(entry.getKey().name());
            dest.writeInt(Boolean.TRUE.equals(entry.getValue()) ? 1 : 0);
        }
    }
}
