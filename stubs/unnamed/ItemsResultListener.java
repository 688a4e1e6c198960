/*
 * Stand-in for the NIFCLOUD mbaas SDK's find callback of RequestClient, which no registry serves:
 * told the objects found, or the error (then with null objects).
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsResultListener extends Callback {
    void onResult(ArrayList<ResponseItem> items, RequestError error);
}
