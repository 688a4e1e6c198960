/*
 * Immutable value type whose equality and hash depend only on the three numbers.
 */
package unnamed;

// Three version numbers, joined with dashes by toVersionString.
public class VersionTriple {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    // Return a string with the 3 versions joined by dashes.
    public String toVersionString() {
        return StringUtil.newBuilderWith("").append(major).append("-").append(minor).append("-").append(patch).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a VersionTriple even with the
        // same numbers.
        if (obj == null || VersionTriple.class != obj.getClass()) {
            return false;
        }
        VersionTriple that = (VersionTriple) obj;
        if (major != that.major) {
            return false;
        }
        if (minor != that.minor) {
            return false;
        }
        return patch == that.patch;
    }

    @Override
    public int hashCode() {
        // Example: (1, 2, 3) hashes to (1 × 31 + 2) × 31 + 3 = 1026; equal triples always hash the
        // same.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }
}
