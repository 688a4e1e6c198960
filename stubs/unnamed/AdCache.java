/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdCache):
 * the type AdRequestController takes SdkController's ad dispatcher (AdLoadManager) as. */
package unnamed;

public interface AdCache {
}
