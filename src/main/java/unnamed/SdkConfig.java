/*
 * Holds process-wide state in volatile statics so it is visible across threads: an optional active
 * session, and a backend config that starts as NATIVE.
 */
package unnamed;

import androidx.annotation.Nullable;

public class SdkConfig {
    @Nullable
    public static volatile NetworkInfo2 activeSession = null;
    public static volatile BackendConfig primaryConfig = new BackendConfig(BackendConfig.Backend.NATIVE, null, null);

    public static String getVersion() {
        return "7.0.1";
    }
}
