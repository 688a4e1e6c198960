/* Stand-in for the AdColony SDK's ad activity, which no registry serves: whether it is finishing. */
package unnamed;

import android.app.Activity;

public class ActivityState extends Activity {
    public boolean finishing;
}
