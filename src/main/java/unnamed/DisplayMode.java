/*
 * Enum with two constants, DIALOG and INLINE, and no fields.
 */
package unnamed;

public enum DisplayMode {
    DIALOG, INLINE
}
