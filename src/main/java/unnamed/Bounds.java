/*
 * Immutable rectangle value compared and hashed by its four edges.
 */
package unnamed;

/**
 * 矩形保存类
 */
public class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(o instanceof Bounds)) {
            return false;
        }

        final Bounds other = (Bounds) o;
        return left == other.left && top == other.top &&
                right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Mixes the edges with fixed multipliers, e.g. (1, 2, 3, 4) gives ((23 + 2) * 17 + 3) * 13
        // + 4 = 5568; equal bounds always get equal hashes, and overflow just wraps.
        return ((left * 23 + top) * 17 + right) * 13 + bottom;
    }
}
