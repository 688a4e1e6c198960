package unnamed;

import java.util.ArrayList;

/**
 * Callbacks to be used with the RolesApi tasks
 * that parse the result into a list.
 */
public class LoadCallbackAdapter extends RolesApi.RolesCallback {

    public final RolesApi loader;

    public LoadCallbackAdapter (RolesApi loader, RolesApi task, ApiCallback callback) {
        loader.super (task, callback);
        this.loader = loader;
    }

    /**
     * Handles a successful LoadTask result, parsing
     * it and passing the list on.
     *
     * @param o load result
     */
    @Override
    public void onResult(ApiResponse o) {
        ApiCallback callback = target;

        if (callback != null) {
            try {
                ArrayList<RoleObject> roleEntries = loader.parseRoles(o.json);

                ((ApiResultCallback) callback).onError(roleEntries, null);
            } catch (ApiException e) {
                ((ApiResultCallback) callback).onError(null, e);
            }
        }
    }

    /**
     * Handles a LoadTask error result, properly
     * reporting back to the caller.
     *
     * @param e API exception
     */
    @Override
    public void onError(ApiException e) {
        ApiCallback callback = target;

        if (callback != null) {
            ((ApiResultCallback) callback).onError(null, e);
        }
    }
}
