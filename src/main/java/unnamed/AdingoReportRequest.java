/*
 * Builds an event report request for one EventType. The constructor passes a fixed endpoint and
 * the event's string name to EventParamsBuilder, then fills every ParamKey slot with JSON null.
 * The setter methods overwrite those slots with the ad network name and SDK version, the custom
 * event class name, and pkv values read from a JSON object or an AdNetworkConfig. Each setter
 * returns this, so calls can be chained. getNestedString walks nested JSON objects along a key
 * path.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

public class AdingoReportRequest extends EventParamsBuilder<AdingoReportRequest> {

    public enum EventType {
        REQUEST_LORLEVIK("request_lorlevik"),
        FAILED_REQUEST("failed_request"),
        NO_CONTENT("no_content"),
        CREATIVE_PARSE_ERROR("creative_parse_error"),
        FAILED_MAKE_AD_CONFIG("failed_make_ad_config"),
        FAILED_MAKE_ADAPTERS("failed_make_adapters"),
        REQUEST_ADNW("request_adnw"),
        NOFILL("nofill"),
        READY("ready"),
        FAILED_READY("failed_ready"),
        START("start"),
        FAILED_PLAY("failed_play"),
        COMPLETE("complete"),
        CLICK("click"),
        CLOSE("close"),
        CRASH("crash");

        /**
         * Returns the lower-case string stored on the constant, which becomes the event name
         * passed to the builder.
         */
        public static String eventName(final EventType type) {
            return type.value;
        }

        public final String value;

        EventType(final String value) {
            this.value = value;
        }
    }

    /**
     * Short keys used in params; keyOf and getKey return the same stored key.
     */
    public enum ParamKey {
        IS_TEST_MODE("tm"),
        IS_DEBUG_MODE("dm"),
        CUSTOM_EVENT_NAME("cen"),
        ADNW_NAME("adn"),
        ADNW_SDK_VERSION("adv"),
        EXIST_INACTIVE_ADNW("hda"),
        ;

        public static String keyOf(final ParamKey key) {
            return key.key;
        }

        public String getKey() {
            return key;
        }

        public final String key;

        ParamKey(String key) {
            this.key = key;
        }

    }

    public AdingoReportRequest(final EventType eventType) {
        super("https://hv.adingo.jp/rv/a", EventType.eventName(eventType));

        // Setting every key to JSON null first means each key is present in params even when no
        // setter runs later.
        for (final ParamKey k : ParamKey.values()) {
            putParam(k, JSONObject.NULL);
        }
    }

    @VisibleForTesting
    public static String getNestedString(final JSONObject json, final String... keys) {
        String nested = null;
        final int keysCount = keys.length;
        JSONObject nestedJsonObj = json;
        for (int i = 0; i < keysCount; i++) {
            final boolean isLast = (i == keysCount - 1);
            if (isLast) {
                try {
                    nested = nestedJsonObj.getString(keys[i]);
                } catch (final JSONException e) {
                    return null;
                }
            } else {
                try {
                    nestedJsonObj = nestedJsonObj.getJSONObject(keys[i]);
                } catch (final JSONException e) {
                    return null;
                }
            }
        }
        return nested;
    }

    /**
     * Reads the name and SDK version from the listener's adapter, so that adapter must be set.
     */
    public AdingoReportRequest setAdnwInfo(final AdNetworkEventListener l) {

        putParam(ParamKey.ADNW_NAME, l.adapter.getName());
        putParam(ParamKey.ADNW_SDK_VERSION, l.adapter.getSdkVersion());

        return this;
    }

    public AdingoReportRequest setPkvFromJson(final JSONObject json) {

        // pkv
        final String adnwName = getNestedString(json, "pkv", "p");
        final String key = getNestedString(json, "pkv", "k");
        final String value = getNestedString(json, "pkv", "v");
        // The three pkv values are looked up independently, so a missing one reaches setPkvParams
        // as null without affecting the others.
        setPkvParams(adnwName, key, value);

        // class_name
        final String className = getNestedString(json, "class_name");
        // A missing class_name becomes JSON null through putParam.
        putParam(ParamKey.CUSTOM_EVENT_NAME, className);

        return this;
    }

    /**
     * Stores JSONObject.NULL for a null value because putting a Java null into a JSONObject
     * removes the key instead of keeping it.
     */
    public final void putParam(final ParamKey k, @Nullable final Object v) {
        final String key = ParamKey.keyOf(k);
        if (v == null) {
            params.put(key, JSONObject.NULL);
        } else {
            params.put(key, v);
        }
    }

    /**
     * Fills the same pkv and custom event slots as setPkvFromJson, but from the fields of an
     * AdNetworkConfig.
     */
    public AdingoReportRequest setCustomEvent(final AdNetworkConfig adSpec) {

        setPkvParams(adSpec.pkvPlacement, adSpec.pkvKey, adSpec.pkvValue);

        putParam(ParamKey.CUSTOM_EVENT_NAME, adSpec.className);

        return this;
    }

}
