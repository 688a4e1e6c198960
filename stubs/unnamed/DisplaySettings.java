/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.DisplaySettings):
 * an ad response's display settings (AdResponse2.display), and the size of an overlay element as a
 * part of the screen's width, upright and sideways (ColorUtils.createLayoutParams). */
package unnamed;

public class DisplaySettings {
    public double portraitRatio = 0.09375;
    public double landscapeRatio = 0.09375;
}
