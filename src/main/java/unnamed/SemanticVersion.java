/*
 * Immutable major.minor.patch version whose three components are packed into one int, versionCode.
 * That code alone drives equality, hashing and ordering.
 */
package unnamed;

public final class SemanticVersion implements Comparable {
    public static final SemanticVersion CURRENT = new SemanticVersion(1, 3, 21);
    public final int major;
    public final int minor;
    public final int patch;
    public final int versionCode;

    public SemanticVersion(int major, int minor, int patch) {
        boolean valid;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        int majorPart = this.major;
        int minorPart = this.minor;
        int patchPart = this.patch;
        // Each component has to fit into one byte of the packed version code.
        if (!(0 <= majorPart && majorPart < 256 && 0 <= minorPart && minorPart < 256 && 0 <= patchPart)) {
            valid = false;
        } else if (patchPart < 256) {
            valid = true;
        } else {
            valid = false;
        }
        if (valid) {
            // Major goes in bits 16 to 23, minor in bits 8 to 15 and patch in bits 0 to 7. For
            // CURRENT, 1.3.21 gives 65536 + 768 + 21 = 66325.
            this.versionCode = (majorPart << 16) + (minorPart << 8) + patchPart;
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Version components are out of range: ");
        stringBuilder.append(majorPart);
        stringBuilder.append(".");
        stringBuilder.append(minorPart);
        stringBuilder.append(".");
        stringBuilder.append(patchPart);
        // Rejecting values outside 0 to 255 keeps codes from colliding; for example, 1.256.0 would
        // otherwise pack to 131072, the same code as 2.0.0.
        throw new IllegalArgumentException(stringBuilder.toString().toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SemanticVersion)) {
            obj = null;
        }
        SemanticVersion other = (SemanticVersion) obj;
        // The range check makes the packing one-to-one, so equal codes mean equal components.
        return other != null && versionCode == other.versionCode;
    }

    @Override
    public int hashCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(major);
        stringBuilder.append(".");
        stringBuilder.append(minor);
        stringBuilder.append(".");
        stringBuilder.append(patch);
        return stringBuilder.toString();
    }

    @Override
    public int compareTo(Object obj) {
        SemanticVersion other = (SemanticVersion) obj;
        if (other == null) {
            NullParameterChecker.throwNullParameterException("other");
            throw null;
        }
        // Both codes lie between 0 and 16777215, so the subtraction stays within int range; 1.3.21
        // against 1.4.0 gives 66325 - 66560 = -235.
        return versionCode - other.versionCode;
    }
}
