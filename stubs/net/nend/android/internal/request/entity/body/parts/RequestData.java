/*
 * Stand-in for the nend SDK's request body part RequestData: its builder fills the part's JSON.
 */
package net.nend.android.internal.request.entity.body.parts;

import org.json.JSONObject;

public class RequestData extends JsonPart {
    public RequestData(JSONObject json) {
        super(json);
    }

    public static class Builder extends JsonPart.Builder<Builder> {
        public Builder setDevice(JSONObject value) {
            return put("device", value);
        }

        public Builder setSessionOptions(JSONObject value) {
            return put("session_options", value);
        }

        public Builder setGeoCondition(JSONObject value) {
            return put("geo_condition", value);
        }

        public RequestData build() {
            return new RequestData(json);
        }
    }
}
