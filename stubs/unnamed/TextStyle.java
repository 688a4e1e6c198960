/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TextStyle):
 * the text style of a creative's button (AdResponse2.ButtonConfig.text); no caller reads a member of it. */
package unnamed;

public class TextStyle {
}
