/*
 * Abstract playback listener base that adds only a mutable text field.
 */
package unnamed;

public abstract class TextHolder implements PlaybackListener {
    public String text;
}
