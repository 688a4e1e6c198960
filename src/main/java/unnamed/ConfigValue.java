package unnamed;

public final class ConfigValue {
    public final boolean enabled;
    public final Float ratio;
    public final boolean clickable;
    public final Anchor anchor;

    public ConfigValue(boolean enabled, Float ratio, boolean clickable, Anchor anchor) {
        this.enabled = enabled;
        this.ratio = ratio;
        this.clickable = clickable;
        this.anchor = anchor;
    }
}
