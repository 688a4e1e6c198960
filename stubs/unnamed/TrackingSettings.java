/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.TrackingSettings):
 * a creative's tracking settings (AdResponse2.Creative.tracking); no caller reads a member of it. */
package unnamed;

public class TrackingSettings {
}
