/*
 * Keeps an app's id, name, config and enabled flag, and lazily derives one cached string from
 * Utils.sha256Base64 of the flag's tag, a hyphen and appId, computed while holding lock.
 */
package unnamed;

public class HashedKey {
    public final String appId;
    public final String name;
    public final AdFormat2 config;
    public final boolean enabled;
    public final Object lock = new Object();
    public String hash = null;
    public boolean hashComputed = false;

    public String computeHash(TaggedFlag flag) {
        synchronized (this.lock) {
            // Only the first call computes; later calls return the cached value even when given a
            // different flag.
            if (this.hash == null) {
                String hash = Utils.sha256Base64(flag.tag + "-" + this.appId);
                if (hash == null) {
                    hash = "00000000000000000000000000000000000000000000000";
                }
                this.hash = hash;
            }
        }

        return this.hash;
    }

    public HashedKey(String appId, String name, AdFormat2 config, boolean enabled) {
        this.appId = appId;
        this.name = name;
        this.config = config;
        this.enabled = enabled;
    }
}
