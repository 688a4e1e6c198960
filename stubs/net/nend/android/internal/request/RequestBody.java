/*
 * Stand-in for the nend SDK's ad request body (the SDK is not served): the spot, API key and uid,
 * the device and app parts and the SDK's fields, as the JSON that AdRequester posts.
 */
package net.nend.android.internal.request;

import net.nend.android.NendAdUserFeature;
import net.nend.android.internal.request.entity.body.parts.App;
import net.nend.android.internal.request.entity.body.parts.Device;
import net.nend.android.internal.request.entity.body.parts.JsonPart;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBody {
    public final JSONObject json;

    public RequestBody(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject(json.toString());
    }

    public static class Builder extends JsonPart.Builder<Builder> {
        public final Device.Builder deviceBuilder = new Device.Builder();
        public final App.Builder appBuilder = new App.Builder();

        public Builder(int spotId, String apiKey, String uid) {
            put("spot_id", spotId).put("api_key", apiKey).put("uid", uid);
        }

        public Builder setDevice(Device device) {
            return put("device", device.toJson());
        }

        public Builder setApp(App app) {
            return put("app", app.toJson());
        }

        public Builder setSdkName(String name) {
            return put("sdk_name", name);
        }

        public Builder setSdkVersion(String version) {
            return put("sdk_version", version);
        }

        public Builder setTimestamp(long timestamp) {
            return put("timestamp", timestamp);
        }

        public Builder setUserFeature(NendAdUserFeature feature) {
            return feature == null ? this : put("age", feature.age).put("gender", feature.gender);
        }

        public RequestBody build() {
            return new RequestBody(json);
        }
    }
}
