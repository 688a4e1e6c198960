/*
 * Stand-in for a Five SDK internal that no registry serves (the app names it unnamed.SpotConfig):
 * the spot settings that a Provider is given and does not keep. No file calls a member of it.
 */
package unnamed;

public class SpotConfig {
}
