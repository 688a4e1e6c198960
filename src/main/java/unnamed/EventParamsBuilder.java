/*
 * Builds the parameter map of an analytics Event for one ad unit and event name. The constructor
 * first sets every EventKey to JSONObject.NULL, then writes the event name and fixed defaults for
 * format, OS and the two consent flags. Each set method overwrites its keys and returns this as T
 * for chaining. build hands the map and the extras to a new Event.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class EventParamsBuilder<T extends EventParamsBuilder<T>> {
    public final String adUnitId;
    public final String eventName;
    public final Map<String, Object> params;
    @Nullable
    public EventParams extras;

    public EventParamsBuilder(String adUnitId, String eventName) {
        this.adUnitId = adUnitId;
        this.eventName = eventName;
        this.params = new HashMap<>();

        // Seeding every key with JSONObject.NULL means an unset value appears as an explicit JSON
        // null rather than a missing key.
        for (EventKey param : EventKey.values()) {
            putParam(param.key, JSONObject.NULL);
        }

        putParam(EventKey.EVENT_NAME.key, eventName);
        // Only the rewarded-video builder is expected to extend this class.
        RewardedEventParamsBuilder rewardedBuilder = (RewardedEventParamsBuilder) this;
        // Any other subclass fails the cast above with ClassCastException before these defaults
        // are written.
        putParam(EventKey.AD_FORMAT.key, Event.AdType.REWARDED_VIDEO.value);
        putParam(EventKey.OS.key, "Android");
        putParam(EventKey.CHILD_DIRECTED.key, false);
        putParam(EventKey.UNDER_AGE_OF_CONSENT.key, false);
    }

    public T setPkvParams(String pkvP, String pkvK, String pkvV) {
        putParam(EventKey.PKV_P.key, pkvP);
        putParam(EventKey.PKV_K.key, pkvK);
        putParam(EventKey.PKV_V.key, pkvV);
        return (T) this;
    }

    public T setStackTrace(String stackTrace) {
        putParam(EventKey.STACK_TRACE.key, stackTrace);
        return (T) this;
    }

    public T setAdnwErrorCode(@Nullable String errorCode) {
        putParam(EventKey.ADNW_ERROR_CODE.key, errorCode);
        return (T) this;
    }

    public T setErrorCode(AdErrorType errorType) {
        putParam(EventKey.ERROR_CODE.key, errorType.code);
        return (T) this;
    }

    public Event build() {
        return new Event(this.adUnitId, this.eventName, this.params, this.extras);
    }

    /**
     * Stores JSONObject.NULL in place of a Java null, so a null error code from setAdnwErrorCode
     * still yields a JSON null entry.
     */
    public void putParam(String key, @Nullable Object value) {
        if (value == null) {
            this.params.put(key, JSONObject.NULL);
        } else {
            this.params.put(key, value);
        }

    }
}
