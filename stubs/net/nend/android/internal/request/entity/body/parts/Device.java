/*
 * Stand-in for the nend SDK's request body part Device: its builder fills the part's JSON.
 */
package net.nend.android.internal.request.entity.body.parts;

import org.json.JSONObject;

public class Device extends JsonPart {
    public Device(JSONObject json) {
        super(json);
    }

    public static class Builder extends JsonPart.Builder<Builder> {
        public Builder setIdentifier(String value) {
            return put("identifier", value);
        }

        public Builder setPlatform(int value) {
            return put("platform", value);
        }

        public Builder setOsVersion(String value) {
            return put("os_version", value);
        }

        public Builder setModel(String value) {
            return put("model", value);
        }

        public Builder setUserAgent(String value) {
            return put("user_agent", value);
        }

        public Builder setLanguage(String value) {
            return put("language", value);
        }

        public Builder setOrientation(int value) {
            return put("orientation", value);
        }

        public Builder setScreen(Screen value) {
            return put("screen", value == null ? null : value.toJson());
        }

        public Builder setRequestData(RequestData value) {
            return put("request_data", value == null ? null : value.toJson());
        }

        public Builder setVolume(int value) {
            return put("volume", value);
        }

        public Builder setCarrier(String value) {
            return put("carrier", value);
        }

        public Builder setNetworkType(int value) {
            return put("network_type", value);
        }

        public Device build() {
            return new Device(json);
        }
    }
}
