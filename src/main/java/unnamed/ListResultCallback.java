/*
 * Turns a files API response into a list for the waiting adapter, using the owning FilesRequest to
 * parse it; parse failures and request errors both reach the adapter's bind with a null result.
 */
package unnamed;

import java.util.List;

public class ListResultCallback extends FilesRequest.FilesResponseHandler {

    public final FilesRequest filesRequest;

    public ListResultCallback(FilesRequest request, FilesRequest owner, ItemListCallback callback) {
        // The inner superclass needs an enclosing FilesRequest, which the qualified super call
        // supplies.
        request.super(owner, callback);
        this.filesRequest = request;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        ItemListCallback callback = super.callback;
        // With no callback nobody is waiting, so the response is dropped without parsing.
        if (callback == null) {
            return;
        }

        try {
            List result = filesRequest.parseResults(apiResponse.json);
            ((Adapter) callback).bind(result, null);
        } catch (ApiException e) {
            ((Adapter) callback).bind(null, e);
        }
    }

    @Override
    public void onError(ApiException e) {
        ItemListCallback callback = super.callback;
        if (callback == null) {
            return;
        }

        ((Adapter) callback).bind(null, e);
    }
}
