/*
 * Stand-in for the NIFCLOUD mbaas SDK's object find callback, which no registry serves: passes the
 * objects found, or the error, to its listener.
 */
package unnamed;

import java.util.List;

public class QueryTargetImpl implements QueryTarget {
    public final ApiResultCallback listener;

    public QueryTargetImpl(ApiResultCallback listener) {
        this.listener = listener;
    }

    public void onError(List<? extends RemoteObject> objects, ApiException error) {
        listener.onError(objects, error);
    }
}
