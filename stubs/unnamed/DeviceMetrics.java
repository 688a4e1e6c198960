/*
 * Stand-in for the AdColony SDK's device info, which no registry serves: the screen's scale (pixels
 * per density-independent unit) that the ad container sizes its views and size reports by.
 */
package unnamed;

import android.content.res.Resources;

public class DeviceMetrics {
    public float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
