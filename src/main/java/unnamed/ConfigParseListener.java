/*
 * Parse callback that holds the RewardedAdController passed at construction.
 */
package unnamed;

public class ConfigParseListener implements CreativeParser.ParseCallback {
    public final RewardedAdController state;

    public ConfigParseListener(RewardedAdController state) {
        this.state = state;
    }
}
