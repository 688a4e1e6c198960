/*
 * Base of the app's Five helper (AdLoader): turns an ad size given in dp into the device's pixels.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;

public class AdSizeBase {

    /** Width and height in dp, e.g. 320 by 50, as a Point in pixels. */
    public static Point createSize(Activity activity, int widthDp, int heightDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        Point point = new Point();
        point.x = Math.round(widthDp * density);
        point.y = Math.round(heightDp * density);
        return point;
    }
}
