/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ResponseParser): the type AdRequestController takes SdkController's preference store as. */
package unnamed;

public interface ResponseParser {
}
