/*
 * Stand-in for a NIFCLOUD mbaas SDK service of one class, which no registry serves (nothing in the
 * app creates it): validateResponse checks the backend's answer to a save of payload (an object
 * with the saved object's id, or its update date), parseItems reads a find's answer (its
 * "results"), reportError logs a failed request; Callback takes a request's answer (onSuccess)
 * or error (onError) for the listener.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class RequestClient {
    public final String className;

    public RequestClient(String className) {
        this.className = className;
    }

    public void validateResponse(JSONObject payload, JSONObject json) throws RequestError {
        if (json == null) {
            throw new ApiException("E400001", "Empty response.");
        }
        String id = payload == null ? null : payload.optString("objectId", null);
        if (id == null ? !json.has("objectId") : !json.has("updateDate")) {
            throw new ApiException("E400001", "Invalid response for " + className + ".");
        }
    }

    public ArrayList<ResponseItem> parseItems(JSONObject json) throws RequestError {
        try {
            JSONArray results = json.getJSONArray("results");
            ArrayList<ResponseItem> items = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                items.add(new ResponseItem(className, results.getJSONObject(i)));
            }
            return items;
        } catch (JSONException e) {
            throw new ApiException("E400001", "Invalid JSON format.");
        }
    }

    public static void reportError(String name, String detail) {
        Log.e(name, String.valueOf(detail));
    }

    public abstract class Callback implements ApiClient.ApiResponseCallback {
        public final unnamed.Callback listener;

        public Callback(RequestClient owner, unnamed.Callback listener) {
            this.listener = listener;
        }

        public abstract void onSuccess(ApiResponse result);

        public abstract void onError(RequestError error);

        @Override
        public void onFailure(ApiException error) {
            onError(error);
        }
    }
}
