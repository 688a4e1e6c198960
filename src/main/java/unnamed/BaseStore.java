/*
 * Base type of the stores that hold a payload (see Store); it declares no members.
 */
package unnamed;

public interface BaseStore<Payload> {
}
