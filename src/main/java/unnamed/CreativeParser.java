/*
 * Parses a JSON ad configuration into an ItemGroup of AdNetworkConfig entries. The two top-level
 * flags and the creatives array are required. Each creative needs a class_name that matches one of
 * the LorlevikRewardedVideoSettings.a values; bad entries are reported through the optional listener
 * and skipped. Unless ignore_local_settings is true, the surviving entries are then filtered
 * against the local settings.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreativeParser {
    public final LorlevikRewardedVideoSettings settings;
    @Nullable
    public ParseCallback listener;

    public CreativeParser(LorlevikRewardedVideoSettings settings) {
        this.settings = settings;
    }

    /**
     * Throws JSONException only when the document is malformed or lacks ignore_local_settings,
     * opportunity_based or creatives; errors in a single creative are absorbed.
     */
    public ItemGroup parse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        boolean z = jSONObject.getBoolean("ignore_local_settings");
        boolean z2 = jSONObject.getBoolean("opportunity_based");
        JSONArray jSONArray = jSONObject.getJSONArray("creatives");
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            // Declared outside the try so the catch can attach the failing creative; it stays null
            // when the array element itself is not an object.
            JSONObject jSONObject2 = null;
            try {
                jSONObject2 = jSONArray.getJSONObject(i);
                String string = jSONObject2.getString("class_name");
                // A linear search over the allowed adapter names; a class name that matches none
                // of them becomes an invalid class_name error, handled by the catch below.
                int length2 = LorlevikRewardedVideoSettings.a.values().length;
                boolean z3 = false;
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        break;
                    } else if (string.equals(LorlevikRewardedVideoSettings.a.values()[i2].j)) {
                        z3 = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (z3) {
                    arrayList.add(AdNetworkConfig.fromJson(jSONObject2));
                } else {
                    throw new JSONException("invalid class_name");
                }
            } catch (JSONException e) {
                // A broken creative is reported and skipped instead of failing the whole parse
                ParseCallback callback = this.listener;
                if (callback != null) {
                    // The listener is expected to be a ConfigParseListener. The event carries the
                    // wrong-configuration code, the creative and the stack trace, and is reported
                    // and then logged by the controller.
                    ConfigParseListener parseCallback = (ConfigParseListener) callback;
                    AdingoReportRequest builder = RewardedAdController.createEventFor(parseCallback.state, AdingoReportRequest.EventType.CREATIVE_PARSE_ERROR).setErrorCode(AdErrorCode.WRONG_CONFIGURATION);
                    builder.setPkvFromJson(jSONObject2);
                    Event event = builder.setStackTrace(Log.getStackTraceString(e)).build();
                    RewardedAdController.getEventReporter(parseCallback.state).report(event);
                    RewardedAdController.logEventFor(parseCallback.state, event);
                }
            }
        }
        // When ignore_local_settings is false, disabled adapters are dropped; when it is true,
        // every parsed entry is kept. An empty creatives array gives an empty list.
        return new ItemGroup(z, z2, !z ? excludeDisabledAdapters(arrayList) : arrayList);
    }

    /**
     * Keeps, in their original order, only the configs whose class name the settings accept.
     */
    private List<AdNetworkConfig> excludeDisabledAdapters(List<AdNetworkConfig> list) {
        ArrayList arrayList = new ArrayList();
        for (AdNetworkConfig adNetworkConfig : list) {
            if (this.settings.a(adNetworkConfig.className)) {
                arrayList.add(adNetworkConfig);
            }
        }
        return arrayList;
    }

    interface ParseCallback {
    }
}
