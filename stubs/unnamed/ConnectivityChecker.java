/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ConnectivityChecker): the device info source's type, implemented by DeviceInfoProvider. */
package unnamed;

public interface ConnectivityChecker {
}
