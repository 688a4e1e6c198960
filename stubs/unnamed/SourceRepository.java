/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.SourceRepository): what a StorageWriter removes released sources from; it is the ad
 * dispatcher (StorageWriter casts it to AdLoadManager), so AdLoadService extends it. */
package unnamed;

public interface SourceRepository {
}
