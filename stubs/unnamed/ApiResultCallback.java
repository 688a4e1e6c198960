/*
 * Stand-in for the NIFCLOUD mbaas SDK's find callback, which no registry serves: told the objects
 * found, or the error the request ended with (then with null objects).
 */
package unnamed;

import java.util.List;

public interface ApiResultCallback extends ApiCallback, ContentItem<RemoteObject> {
    void onError(List<? extends RemoteObject> results, ApiException error);
}
