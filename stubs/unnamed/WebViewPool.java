/* Stand-in for the AdColony SDK's pool of ad web views, which no registry serves: the views it holds. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WebViewPool {
    public final List<PooledView> webViews = new ArrayList<>();
}
