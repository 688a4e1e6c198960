package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilesRequest extends BaseRequest {

    public FilesRequest(ApiClient context) {
        super(context);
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

    /**
     * Checks the backend's answer to a request that sent json: an answer must be there, and name
     * the file that was sent when json names one.
     */
    public void processResponse(JSONObject json, JSONObject response) throws ApiException {
        if (response == null) {
            throw new ApiException("E400001", "Empty response.");
        }
        String fileName = json == null ? null : json.optString("fileName", null);
        if (fileName != null && !fileName.equals(response.optString("fileName", fileName))) {
            throw new ApiException("E400001", "Response for another file.");
        }
    }

    public void fetchFiles(JSONObject data, ItemListCallback callback) {
        StringBuilder url = new StringBuilder(config.baseUrl + path);
        try {
            sendRequest(url.toString(), "GET", null, data, new ListResultCallback(this, this, callback));
        } catch (ApiException e) {
            if (callback != null) ((Adapter) callback).bind(null, e);
        }
    }

}
