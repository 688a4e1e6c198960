/*
 * Lists the native ad rendering sources, each with a lowercase label that toString returns instead
 * of the constant name, so NATIVE prints as native.
 */
package unnamed;

/**
 * ネイティブアドのレンダリング元を表します
 */
public enum RenderMode2 {
    /**
     * ネイティブアドのレンダリングを行います
     */
    NATIVE("native"),
    /**
     * javascript用のレンダリングを行います
     */
    JAVASCRIPT("javascript"),
    /**
     * 何もレンダリングを行いません
     */
    NONE("none"),
    ;

    public final String label;

    private RenderMode2(final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    /** Whether this owner may send the session's impression: the native side only. */
    public boolean isValid() {
        return this == NATIVE;
    }
}
