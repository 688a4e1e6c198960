/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.SizeFormat): the kind of condition a SizeSpec puts on an item. ItemLayoutView matches the
 * constants by ordinal: always, only muted, only not muted, a position window from width to
 * height, and not muted from position width on.
 */
package unnamed;

public enum SizeFormat {
    ALWAYS,
    MUTED,
    NOT_MUTED,
    POSITION_RANGE,
    NOT_MUTED_FROM_POSITION
}
