/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdEntry):
 * an entry of an overlay's controls setting (AdInfo2.adList); no caller reads one. */
package unnamed;

public class AdEntry {
}
