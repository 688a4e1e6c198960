/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PrefStore):
 * the SDK's preference store type, handed to ConfigStore and to the request controller. */
package unnamed;

public interface PrefStore extends ResponseParser {
}
