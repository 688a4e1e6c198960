/* Stand-in for a Five ad SDK internal that no registry serves: one style setting of a creative's
 * button (AdResponse2.ButtonConfig), with a base value and an override that wins when set;
 * ActionHandler reads whether it is enabled. BackgroundStyle and ShadowStyle are the two kinds. */
package unnamed;

import androidx.annotation.Nullable;

public class ButtonStyle {
    public static class Value {
        public final boolean enabled;

        public Value(boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Nullable
    public Value base;
    @Nullable
    public Value override;
}
