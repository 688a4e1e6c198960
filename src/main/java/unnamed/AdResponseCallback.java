/*
 * Request callback that passes the sent JSON and the API's reply to loader.processResponse, then
 * reports the reply and any ApiException it raised to the listener. On an error the processing is
 * skipped and null is reported with the exception; with a null callback nothing is reported.
 */
package unnamed;

import org.json.JSONObject;

public class AdResponseCallback extends FilesRequest.FilesResponseHandler {

    public final FilesRequest loader;

    public final JSONObject json;

    public AdResponseCallback(FilesRequest loader, FilesRequest service, ItemListCallback uiCallback, JSONObject json) {
        loader.super(service, uiCallback);
        this.loader = loader;
        this.json = json;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        ApiException apiException = null;
        try {
            loader.processResponse(this.json, apiResponse.json);
        } catch (ApiException e) {
            apiException = e;
        }
        if (callback != null) {
            ((ConsentResponseListener) callback).onResult(apiResponse.json, apiException);
        }
    }

    @Override
    public void onError(ApiException e) {
        if (callback != null) {
            ((ConsentResponseListener) callback).onResult(null, e);
        }
    }
}
