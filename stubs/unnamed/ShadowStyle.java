/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ShadowStyle):
 * a style setting of a creative's button, as ButtonStyle. */
package unnamed;

public class ShadowStyle extends ButtonStyle {
}
