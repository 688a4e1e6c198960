/*
 * Finishes a placement query: on success it parses the response JSON for its placement id through
 * the placement loader and hands the list on, and on a parse or request error it reports the
 * ApiException with a null ad list. Nothing happens when the callback is null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class QueryCallback extends PlacementLoader.LoadCallback {
    @NonNull
    public final PlacementLoader placementLoader;

    @NonNull
    public final String placementId;

    public QueryCallback(@NonNull PlacementLoader placementLoader, PlacementLoader placementLoader1, QueryTarget callback, @NonNull String placementId) {
        // LoadCallback is an inner class of PlacementLoader, so the super call needs an enclosing
        // instance as qualifier.
        placementLoader.super(placementLoader1, callback);
        this.placementLoader = placementLoader;
        this.placementId = placementId;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        QueryTarget callbackCopy = (QueryTarget) this.callback;
        if (callbackCopy != null) {
            try {
                // The parsed list goes to the listener's onError with a null exception, while a
                // parse failure goes to the target's own onError.
                List ads = this.placementLoader.parse(this.placementId, response.json);
                ((ApiResultCallback) ((QueryTargetImpl) callbackCopy).listener).onError(ads, null);
            } catch (ApiException e) {
                ((QueryTargetImpl) callbackCopy).onError(null, e);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        QueryTarget callbackCopy = (QueryTarget) this.callback;
        if (callbackCopy != null) {
            ((QueryTargetImpl) callbackCopy).onError(null, e);
        }
    }
}
