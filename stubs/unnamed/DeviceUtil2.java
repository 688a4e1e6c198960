/*
 * Stand-in for the AdColony SDK's value checks, which no registry serves: isKeyAllowed accepts a
 * metadata key or value that is neither null nor empty.
 */
package unnamed;

public class DeviceUtil2 {
    public static boolean isKeyAllowed(String key) {
        return key != null && !key.isEmpty();
    }
}
