/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.IconStyle):
 * the icon style of a creative's button (AdResponse2.ButtonConfig.icon); no caller reads a member of it. */
package unnamed;

public class IconStyle {
}
