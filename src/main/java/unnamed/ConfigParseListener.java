/*
 * Parse callback that holds the AdManager passed at construction.
 */
package unnamed;

public class ConfigParseListener implements AdConfigParser.ParseCallback {
    public final AdManager state;

    public ConfigParseListener(AdManager state) {
        this.state = state;
    }
}
