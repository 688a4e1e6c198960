/*
 * Interface that extends Callback and adds no methods of its own.
 */
package unnamed;

public interface CompositeListener extends Callback {
}
