/*
 * Stand-in for the NIFCLOUD mbaas SDK's installation object, which no registry serves: the
 * device's push registration as the backend holds it (deviceToken, objectId, ...). save sends it
 * to the backend's installations (POST while it has no id, else PUT to its id), merges the answer
 * and keeps it as the current installation (the file AdHost reads); the callback is told the
 * outcome. newQuery makes a query of the installation class.
 */
package unnamed;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Installation extends SystemFieldsObject {

    public Installation(JSONObject json) {
        super("installation", json);
    }

    public static QueryBuilder newQuery() {
        return new QueryBuilder("installation");
    }

    public String getKey() {
        return getObjectId();
    }

    public String getDeviceToken() {
        return getString("deviceToken");
    }

    public void setId(String id) throws ApiException {
        setObjectId(id);
    }

    public void remove(String key) {
        data.remove(key);
    }

    public void save(final ResponseCallback callback) throws ApiException {
        String id = getObjectId();
        JSONObject content = new JSONObject();
        for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!isReadOnlyKey(key)) {
                try {
                    content.put(key, data.opt(key));
                } catch (org.json.JSONException e) {
                    throw new ApiException(e);
                }
            }
        }
        ApiClient client = new ApiClient(ColorUtils.getNcmbConfig());
        client.send(client.baseUrl + "installations" + (id == null ? "" : "/" + id), id == null ? "POST" : "PUT",
                content, null, new ApiClient.ApiResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    merge(response.json);
                    Files.write(ColorUtils.find("currentInstallation").toPath(),
                            data.toString().getBytes(StandardCharsets.UTF_8));
                    callback.onResponse(null);
                } catch (ApiException e) {
                    callback.onResponse(e);
                } catch (IOException e) {
                    callback.onResponse(new ApiException(e));
                }
            }

            @Override
            public void onFailure(ApiException error) {
                callback.onResponse(error);
            }
        });
    }
}
