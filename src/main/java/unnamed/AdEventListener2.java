/*
 * Marker interface that adds no methods of its own to BaseListener.
 */
package unnamed;

public interface AdEventListener2 extends BaseListener {
}
