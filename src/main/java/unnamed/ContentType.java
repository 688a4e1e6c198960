/*
 * Content kinds with fixed integer codes: TEXT is 1, IMAGE is 2.
 */
package unnamed;

public enum ContentType {
    TEXT (1),
    IMAGE (2);

    public final int value;

    private ContentType (int i) {
        value = i;
    }
}
