/*
 * Immutable settings value holding an enabled flag, a boxed ratio that can be null, a clickable
 * flag and an anchor Position.
 */
package unnamed;

public final class ConfigValue {
    public final boolean enabled;
    public final Float ratio;
    public final boolean clickable;
    public final Position anchor;

    public ConfigValue(boolean enabled, Float ratio, boolean clickable, Position anchor) {
        this.enabled = enabled;
        this.ratio = ratio;
        this.clickable = clickable;
        this.anchor = anchor;
    }
}
