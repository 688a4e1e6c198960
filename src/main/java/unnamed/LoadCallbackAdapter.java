package unnamed;

import java.util.ArrayList;

/**
 * Callbacks to be used with the LoadTaskBase tasks
 * that parse the result into a list.
 */
public class LoadCallbackAdapter extends LoadTaskBase.Callback {

    public final LoadTaskBase loader;

    public LoadCallbackAdapter (LoadTaskBase loader, LoadTaskBase task, LoadCallback callback) {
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
    public void onResult(LoadResult o) {
        LoadCallback callback = (LoadCallback) target;

        if (callback != null) {
            try {
                ArrayList<String> roleEntries = loader.parseRoles(o.json);

                ((ListReceiver) ((CallbackHolder) callback).owner).deliver (roleEntries, null);
            } catch (ApiException e) {
                ((CallbackHolder) callback).deliver(null, e);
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
        TaskCallback callback = (TaskCallback) target;

        if (callback != null) {
            ((ErrorCallbackHolder) callback).deliver(null, e);
        }
    }
}
