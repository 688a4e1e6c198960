/*
 * Builds the parameter map of an analytics Event for one ad unit and event name. The constructor
 * first sets every EventParameterKey to JSONObject.NULL, then writes the event name and fixed defaults for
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
    public DeviceInfo2 extras;

    public EventParamsBuilder(String adUnitId, String eventName) {
        this.adUnitId = adUnitId;
        this.eventName = eventName;
        this.params = new HashMap<>();

        // Seeding every key with JSONObject.NULL means an unset value appears as an explicit JSON
        // null rather than a missing key.
        for (EventParameterKey param : EventParameterKey.values()) {
            putParam(param.key, JSONObject.NULL);
        }

        putParam(EventParameterKey.EVENT_NAME.key, eventName);
        // Only the rewarded-video builder is expected to extend this class.
        AdingoReportRequest rewardedBuilder = (AdingoReportRequest) this;
        // Any other subclass fails the cast above with ClassCastException before these defaults
        // are written.
        putParam(EventParameterKey.AD_FORMAT.key, Event.LogAdType.REWARDED_VIDEO.code);
        putParam(EventParameterKey.OS.key, "Android");
        putParam(EventParameterKey.CHILD_DIRECTED.key, false);
        putParam(EventParameterKey.UNDER_AGE_OF_CONSENT.key, false);
    }

    public T setPkvParams(String pkvP, String pkvK, String pkvV) {
        putParam(EventParameterKey.PKV_P.key, pkvP);
        putParam(EventParameterKey.PKV_K.key, pkvK);
        putParam(EventParameterKey.PKV_V.key, pkvV);
        return (T) this;
    }

    public T setStackTrace(String stackTrace) {
        putParam(EventParameterKey.STACK_TRACE.key, stackTrace);
        return (T) this;
    }

    public T setAdnwErrorCode(@Nullable String errorCode) {
        putParam(EventParameterKey.ADNW_ERROR_CODE.key, errorCode);
        return (T) this;
    }

    public T setErrorCode(AdErrorCode errorType) {
        putParam(EventParameterKey.ERROR_CODE.key, errorType.code);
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
