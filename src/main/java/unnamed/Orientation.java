/*
 * Names the two screen orientations, portrait and landscape.
 */
package unnamed;

public enum Orientation {
    /**
     * portrait(縦画面)を表します。
     */
    PORTRAIT,
    /**
     * landscape(横画面)を表します。
     */
    LANDSCAPE,
}
