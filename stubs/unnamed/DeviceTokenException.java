/*
 * Stand-in for the NIFCLOUD mbaas SDK's error for a device token it could not get, which no
 * registry serves.
 */
package unnamed;

public class DeviceTokenException extends ApiException {
    public DeviceTokenException(Throwable cause) {
        super(cause);
    }
}
