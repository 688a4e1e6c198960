/*
 * Stand-in for the NIFCLOUD mbaas SDK's object find callback type, which no registry serves: what
 * PlacementLoader.find hands the objects found (QueryTargetImpl is the one that passes them on).
 */
package unnamed;

public interface QueryTarget extends ApiCallback {
}
