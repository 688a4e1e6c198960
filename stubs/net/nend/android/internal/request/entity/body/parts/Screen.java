/*
 * Stand-in for the nend SDK's request body part Screen: its builder fills the part's JSON.
 */
package net.nend.android.internal.request.entity.body.parts;

import org.json.JSONObject;

public class Screen extends JsonPart {
    public Screen(JSONObject json) {
        super(json);
    }

    public static class Builder extends JsonPart.Builder<Builder> {
        public Builder setWidth(int value) {
            return put("width", value);
        }

        public Builder setHeight(int value) {
            return put("height", value);
        }

        public Builder setDensityDpi(int value) {
            return put("density_dpi", value);
        }

        public Screen build() {
            return new Screen(json);
        }
    }
}
