/*
 * Stand-in for the nend SDK's request body parts (the SDK is not served): each part is the JSON
 * object its builder fills.
 */
package net.nend.android.internal.request.entity.body.parts;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPart {
    public final JSONObject json;

    public JsonPart(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        public final JSONObject json = new JSONObject();

        public B put(String key, Object value) {
            try {
                json.putOpt(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(key, e);
            }
            return (B) this;
        }
    }
}
