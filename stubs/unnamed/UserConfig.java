/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.UserConfig):
 * the user's ad settings. toString gives the "key:value" lines that SdkController parses back from
 * user_config.txt. */
package unnamed;

import androidx.annotation.Nullable;

public class UserConfig {
    @Nullable
    public AdResponse2.SoundSetting soundSetting = null;

    @Override
    public String toString() {
        return soundSetting == null ? "" : "soundEnabled:" + soundSetting.name();
    }
}
