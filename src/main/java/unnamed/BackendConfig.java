/*
 * Immutable holder that pairs a chosen backend with an optional label and description; the enum
 * gives each backend a fixed lowercase string id.
 */
package unnamed;

import androidx.annotation.Nullable;

public class BackendConfig {
    public enum Backend {
        NATIVE("native"),
        UNITY("unity");

        public final String id;
        Backend(String id) {
            this.id = id;
        }
    }

    public final Backend backend;
    public final String label;
    public final String description;

    /**
     * The label and description may be null, and the backend is stored exactly as given.
     */
    public BackendConfig(Backend backend, @Nullable String label, @Nullable String description) {
        this.backend = backend;
        this.label = label;
        this.description = description;
    }
}
