/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdDisplayConfig):
 * whether an overlay's tap-revealed elements show at first, and after how many ms they fade out. */
package unnamed;

import androidx.annotation.Nullable;

public class AdDisplayConfig {
    public boolean enabled;
    @Nullable
    public Integer fadeDuration;
}
