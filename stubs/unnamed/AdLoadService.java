/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdLoadService):
 * the ad dispatcher's type, implemented by AdLoadManager; StorageWriter and AdRequestController
 * take the dispatcher as SourceRepository and AdCache. */
package unnamed;

public interface AdLoadService extends SourceRepository, AdCache {
}
