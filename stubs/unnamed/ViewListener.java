/*
 * Stand-in for the AdColony SDK's listener of an ad container, which no registry serves: told of
 * each child view that the container creates.
 */
package unnamed;

import android.view.View;

public interface ViewListener {
    void handleView(View view);
}
