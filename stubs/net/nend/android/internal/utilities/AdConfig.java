/*
 * Stand-in for the nend SDK's config keys (meta-data names read by ConfigUtil).
 */
package net.nend.android.internal.utilities;

public final class AdConfig {
    private AdConfig() {
    }

    public enum Key {
        ADSCHEME("NendAdScheme"),
        ADAUTHORITY("NendAdAuthority"),
        ADPATH("NendAdPath");

        private final String key;

        Key(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
