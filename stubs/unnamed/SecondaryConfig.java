/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.SecondaryConfig):
 * a part of an overlay component (ComponentHolder); no caller reads one. */
package unnamed;

public class SecondaryConfig {
}
