/*
 * Stand-in for the AdColony SDK's value checks, which no registry serves: isKeyAllowed accepts a
 * metadata key or value that is neither null nor empty; parseColor reads the ad container's colours
 * ("#RRGGBB" or "#AARRGGBB"), any other text being black; the app's orientation is 0 portrait, 1 landscape, -1 neither.
 */
package unnamed;

public class DeviceUtil2 {
    public static boolean isKeyAllowed(String key) {
        return key != null && !key.isEmpty();
    }

    public static int parseColor(String color) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return android.graphics.Color.BLACK;
        }
    }

    public static int currentOrientation() {
        return android.content.res.Resources.getSystem().getConfiguration().orientation;
    }

    public static int toOrientationValue(int orientation) {
        return orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT ? 0
                : orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 1 : -1;
    }
}
