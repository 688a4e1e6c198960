/*
 * Stand-in for a Five SDK internal that no registry serves (the app names it unnamed.SpotTracker):
 * the tracker of a spot's ads that a Provider bundles with its hashed key and item resolver. No
 * file calls a member of it.
 */
package unnamed;

public class SpotTracker {
}
