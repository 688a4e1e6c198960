/*
 * Lists media element kinds, each tied to a fixed integer value from 1 to 8 in declaration order.
 */
package unnamed;

public enum MediaType {
    TEXT(1),
    IMAGE(2),
    MOVIE(3),
    HTML(4),
    ANIMATED_IMAGE(5),
    PROGRESS_BAR(6),
    COUNT_CIRCLE(7),
    CAROUSEL(8);

    public final int value;

    MediaType(final int value) {
        this.value = value;
    }
}
