/*
 * Immutable wrapper around one boolean, fixed at construction.
 */
package unnamed;

public class BooleanHolder2 {

    public final boolean value;
    public BooleanHolder2(boolean value) {
        this.value = value;
    }


}
