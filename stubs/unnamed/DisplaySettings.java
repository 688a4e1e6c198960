/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.DisplaySettings):
 * an ad response's display settings (AdResponse2.display); no caller reads a member of it. */
package unnamed;

public class DisplaySettings {
}
