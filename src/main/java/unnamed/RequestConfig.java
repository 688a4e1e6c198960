/*
 * A named request configuration holding a flag set, an enabled switch and three optional enum
 * settings. The getters turn null into UNSPECIFIED, and copy, equals and hashCode all go through
 * them. As a result, an unset value and an explicit UNSPECIFIED count as equal and hash the same.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;

public class RequestConfig {
    public final String name;

    public EnumSet<AdFormat2> flags = EnumSet.noneOf(AdFormat2.class);
    public boolean enabled = false;

    public @Nullable TriState category;
    public @Nullable TriState2 level;
    public @Nullable AgeRating priority;

    public RequestConfig(String name) {
        this.name = name;
    }

    public RequestConfig copy() {
        RequestConfig requestConfig = new RequestConfig(this.name);
        // A fresh EnumSet is built so the copy's flags can change without affecting the original.
        requestConfig.flags = EnumSet.noneOf(AdFormat2.class);
        requestConfig.flags.addAll(this.flags);
        requestConfig.enabled = this.enabled;
        // Through the getters, nulls in the original become explicit UNSPECIFIED values in the
        // copy, which equals still treats as equal.
        requestConfig.category = this.getCategory();
        requestConfig.level = this.getLevel();
        requestConfig.priority = this.getPriority();

        return requestConfig;
    }

    public @NonNull AgeRating getPriority() {
        return (this.priority == null) ? AgeRating.UNSPECIFIED : this.priority;
    }

    public @NonNull TriState2 getLevel() {
        return (this.level == null) ? TriState2.UNSPECIFIED : this.level;
    }

    public @NonNull TriState getCategory() {
        return (this.category == null) ? TriState.UNSPECIFIED : this.category;
    }

    @Override
    public boolean equals(Object c) {
        if (this == c) return true;
        if (c == null || RequestConfig.class != c.getClass()) return false;

        RequestConfig that = (RequestConfig) c;

        if (enabled != that.enabled) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (flags != null ? !flags.equals(that.flags) : that.flags != null) return false;

        // Enum constants are singletons, so comparing by reference is exact.
        if (this.getCategory() != that.getCategory()) return false;
        if (this.getLevel() != that.getLevel()) return false;
        return this.getPriority() == that.getPriority();

    }

    @Override
    public int hashCode() {
        int result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (flags != null ? flags.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        // Hashes the enums' numeric code and value fields rather than their identity hashes, which
        // keeps the result stable and in step with equals.
        result = 31 * result + getCategory().code;
        result = 31 * result + getLevel().value;
        result = 31 * result + getPriority().value;
        return result;
    }
}
