/*
 * Declares an empty nested Callback interface with nothing to implement.
 */
package unnamed;

public interface CodecListener {
    interface Callback {
    }
}
