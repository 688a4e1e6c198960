/*
 * Static helpers that translate between the Google Mobile Ads mediation API and the Lorlevik SDK
 * for both ad adapters. They record the GMA version in the SDK's shared session, map SDK error
 * codes to AdRequest codes, and check a context, a "group,unit" parameter string and a GMA ad
 * size. Bad input makes them throw, except for content ratings, which fall back to null.
 */
package jp.lorlevik.mediation.gma;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import jp.lorlevik.fluctsdk.banner.LorlevikAdSize;

import unnamed.AdErrorCode;
import unnamed.AgeGroup;
import unnamed.NetworkInfo2;
import unnamed.SdkConfig;

public final class AdapterUtils {
    /**
     * Overwrites the static SdkConfig.activeSession on every call, so the last adapter constructed
     * sets the recorded network and version.
     */
    public static void setSdkInfo() {
        // set sdk info
        SdkConfig.activeSession = new NetworkInfo2(NetworkInfo2.Network.GOOGLE_MOBILE_ADS, MobileAds.getVersionString());
    }

    /**
     * Several SDK codes collapse onto one GMA code, so the mapping can't be reversed. A null
     * argument throws NullPointerException from the enum switch, and any constant not listed
     * reaches the default and throws.
     */
    public static int mapErrorCode(AdErrorCode errorCode) {
        switch (errorCode) {
            case ILLEGAL_STATE:
                return AdRequest.ERROR_CODE_INTERNAL_ERROR;
            case INVALID_APP:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case VIDEO_PLAY_FAILED:
                return AdRequest.ERROR_CODE_INTERNAL_ERROR;
            case NOT_CONNECTED_TO_INTERNET:
                return AdRequest.ERROR_CODE_NETWORK_ERROR;
            case CONNECTION_TIMEOUT:
                return AdRequest.ERROR_CODE_NETWORK_ERROR;
            case LOAD_FAILED:
                return AdRequest.ERROR_CODE_NETWORK_ERROR;
            case NO_ADS:
                return AdRequest.ERROR_CODE_NO_FILL;
            case BAD_REQUEST:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case ADVERTISING_ID_UNAVAILABLE:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case WRONG_CONFIGURATION:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case UNKNOWN:
                return AdRequest.ERROR_CODE_INTERNAL_ERROR;
            case NOT_READY:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            case EXPIRED:
                return AdRequest.ERROR_CODE_INVALID_REQUEST;
            default:
                throw new UnsupportedOperationException("Unknown errorCode detected.");
        }
    }

    @NonNull
    public static Activity getActivity(Context context) {
        // A null context also fails this instanceof test and throws.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Passed context is not Activity.");
        }
        return (Activity) context;
    }

    public static String[] splitIds(String ids) {
        // parse group id and ad unit id from serverParameter
        final String[] values = ids.split(",");
        if (!(values.length > 0) || values[0].isEmpty()) {
            // Group ID is not contained.
            throw new IllegalArgumentException("GroupId is not contained.");
        }
        if (!(values.length >= 2) || values[1].isEmpty()) {
            // Ad Unit ID is not contained.
            throw new IllegalArgumentException("UnitId is not contained.");
        }

        return values;
    }

    @Nullable
    public static AgeGroup toContentRating(String rating) {
        // A null rating throws NullPointerException from the string switch.
        switch (rating) {
            // General audiences
            case "G":
                return AgeGroup.LESS_THAN_THIRTEEN;

            // Parental guidance
            case "PG":
                return AgeGroup.LESS_THAN_THIRTEEN;

            // Teen
            case "T":
                return AgeGroup.LESS_THAN_FIFTEEN;

            // Mature audiences
            case "MA":
                return AgeGroup.FOR_EVERYONE;

            default:
                return null;
        }
    }

    @NonNull
    public static LorlevikAdSize findAdSize(AdSize adSize) {
        // Constants are tried in declaration order and the first exact width-and-height match
        // wins. Constants missing either dimension are skipped, so they can never be returned.
        for (LorlevikAdSize expected : LorlevikAdSize.values()) {
            if (expected.widthInDp == null || expected.heightInDp == null) {
                continue;
            }

            if (adSize.getWidth() == expected.widthInDp && adSize.getHeight() == expected.heightInDp) {
                return expected;
            }
        }

        throw new IllegalArgumentException("Invalid ad size.");
    }
}
