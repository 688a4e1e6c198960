/* Stand-in for the AdColony SDK's type of the web views its pool holds (MraidBridge), which no registry serves. */
package unnamed;

public interface PooledView {
}
