/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PlayerSettings):
 * an ad's movie player settings; MoviePlayerView plays only while more than visibleRatio of it is on
 * screen, and reports progress. */
package unnamed;

public class PlayerSettings {
    public final double visibleRatio;
    public final int progress;

    public PlayerSettings(double visibleRatio, int progress) {
        this.visibleRatio = visibleRatio;
        this.progress = progress;
    }
}
