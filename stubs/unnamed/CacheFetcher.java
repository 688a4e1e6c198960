/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.CacheFetcher):
 * a step run on the player's worker thread against the player's state. */
package unnamed;

public interface CacheFetcher {
    void accept(Object state);
}
