/*
 * Records which RenderMode2 owns impressions and video events in an ad session, plus a
 * script-isolation flag, and writes all three out as JSON.
 */
package unnamed;

import org.json.JSONObject;

public class AdSessionContext2 {
    public final boolean isolateVerificationScripts;
    public final RenderMode2 impressionOwner;
    public final RenderMode2 videoEventsOwner;

    public AdSessionContext2(RenderMode2 impressionOwner, RenderMode2 videoEventsOwner, boolean isolateVerificationScripts) {
        this.impressionOwner = impressionOwner;
        // Defaulting null to NONE means isNativeVideoEvents and toJson never see a null video
        // events owner.
        if (videoEventsOwner == null) {
            this.videoEventsOwner = RenderMode2.NONE;
        } else {
            this.videoEventsOwner = videoEventsOwner;
        }
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    public static AdSessionContext2 create(RenderMode2 impressionOwner, RenderMode2 videoEventsOwner, boolean isolateVerificationScripts) {
        // The checks for null and NONE live only in create; calling the public constructor
        // directly stores any impression owner unchecked.
        CommonUtils.checkNotNull(impressionOwner, "Impression owner is null");
        if (impressionOwner.equals(RenderMode2.NONE)) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new AdSessionContext2(impressionOwner, videoEventsOwner, isolateVerificationScripts);
    }

    public boolean isNativeImpression() {
        // Enum identity comparison with the constant on the left, so a null impressionOwner yields
        // false rather than an exception.
        return RenderMode2.NATIVE == this.impressionOwner;
    }

    public boolean isNativeVideoEvents() {
        return RenderMode2.NATIVE == this.videoEventsOwner;
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        ViewJson.put(jSONObject, "impressionOwner", this.impressionOwner);
        ViewJson.put(jSONObject, "videoEventsOwner", this.videoEventsOwner);
        ViewJson.put(jSONObject, "isolateVerificationScripts", Boolean.valueOf(this.isolateVerificationScripts));
        return jSONObject;
    }
}
