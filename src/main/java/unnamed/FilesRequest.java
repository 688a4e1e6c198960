/*
 * Request for the files endpoint. fetchFiles sends a GET to the base URL plus path, with a
 * callback wrapper for the results. parseResults turns a response's results array into
 * FileObjectRecord objects, and processResponse copies each key of a response object into the
 * object that was sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilesRequest extends BaseRequest {

    public FilesRequest(ApiClient context) {
        super(context);
        // The URL is baseUrl followed directly by this path, with no separator added between them.
        path = "files";
    }

    abstract class FilesResponseHandler extends BaseRequest.Handler {
        public FilesResponseHandler(FilesRequest request, ItemListCallback callback) {
            super(request, callback);
        }
    }

    public List<FileObjectRecord> parseResults(JSONObject result) throws ApiException {

        try {
            JSONArray results = result.getJSONArray("results");
            List<FileObjectRecord> files = new ArrayList<>();
            // An empty results array gives an empty list. A missing results key or a non-object
            // element throws JSONException, which is reported as ApiException E400001.
            for (int i = 0; i < results.length(); i++) {
                FileObjectRecord file = new FileObjectRecord();
                file.merge(results.getJSONObject(i));
                files.add(file);
            }
            return files;
        } catch (JSONException e) {
            throw new ApiException("E400001", "Invalid JSON format.");
        }
    }

    /** Takes the backend's answer to a request that sent json into that object (its id, dates, fields). */
    public void processResponse(JSONObject json, JSONObject response) throws ApiException {
        // Null on either side makes the call a silent no-op.
        if (json == null || response == null) {
            return;
        }
        // Keys from response overwrite same-named keys in json; keys found only in json are kept.
        for (java.util.Iterator<String> keys = response.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                json.put(key, response.get(key));
            } catch (JSONException e) {
                throw new ApiException("E400001", e.getMessage());
            }
        }
    }

    public void fetchFiles(JSONObject data, ItemListCallback callback) {
        StringBuilder url = new StringBuilder(config.baseUrl + path);
        try {
            sendRequest(url.toString(), "GET", null, data, new ListResultCallback(this, this, callback));
        } catch (ApiException e) {
            // A send failure reaches the callback through bind, with a null result and the
            // exception; the callback must be an Adapter for this cast.
            if (callback != null) ((Adapter) callback).bind(null, e);
        }
    }

}
