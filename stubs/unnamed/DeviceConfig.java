/* Stand-in for the AdColony SDK's device settings, which no registry serves: the device's SDK level. */
package unnamed;

import android.os.Build;

public class DeviceConfig {
    public final Settings settings = new Settings();

    public static class Settings {
        public int getSdkVersion() {
            return Build.VERSION.SDK_INT;
        }
    }
}
