/*
 * Stand-in for the NIFCLOUD mbaas SDK's REST service type, which no registry serves: what
 * TypeKeyedMap keeps per object type and request settings (ColorUtils.getService makes them).
 */
package unnamed;

public interface Service {
}
