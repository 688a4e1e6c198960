/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdSession):
 * the session of a loaded ad, its player config and how a click on it redirects (IntentLaunchTask,
 * RedirectTask): in the browser or in the in-app web dialog, as the ad response's redirect mode
 * says. The response gives no app link, so title stays null. */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdSession {
    public static class ClickConfig {
        @NonNull
        public final ClickBehavior layoutConfig;
        @Nullable
        public final String title;

        public ClickConfig(@NonNull ClickBehavior layoutConfig, @Nullable String title) {
            this.layoutConfig = layoutConfig;
            this.title = title;
        }
    }

    @NonNull
    public final PlayerConfig config;
    @NonNull
    public final ClickConfig clickConfig;

    public AdSession(@NonNull PlayerConfig config) {
        this.config = config;
        ClickBehavior redirect = ClickBehavior.NONE;
        for (ClickBehavior behavior : ClickBehavior.values()) {
            if (behavior.code == config.request.redirectMode.value) {
                redirect = behavior;
            }
        }
        this.clickConfig = new ClickConfig(redirect, null);
    }
}
