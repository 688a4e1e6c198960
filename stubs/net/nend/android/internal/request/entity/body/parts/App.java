/*
 * Stand-in for the nend SDK's request body part App: its builder fills the part's JSON.
 */
package net.nend.android.internal.request.entity.body.parts;

import org.json.JSONObject;

public class App extends JsonPart {
    public App(JSONObject json) {
        super(json);
    }

    public static class Builder extends JsonPart.Builder<Builder> {
        public Builder setPackageName(String value) {
            return put("package_name", value);
        }

        public Builder setVersion(String value) {
            return put("version", value);
        }

        public Builder setSessionId(String value) {
            return put("session_id", value);
        }

        public App build() {
            return new App(json);
        }
    }
}
