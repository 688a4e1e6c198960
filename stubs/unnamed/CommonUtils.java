/*
 * Stand-in for the OM SDK's argument check, which no registry serves: a null argument is refused
 * with the caller's message.
 */
package unnamed;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
