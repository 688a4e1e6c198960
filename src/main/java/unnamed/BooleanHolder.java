/*
 * Mutable holder whose Boolean value may also be null.
 */
package unnamed;

public final class BooleanHolder {
    public Boolean value;
}
