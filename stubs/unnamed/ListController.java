/*
 * Stand-in for the NIFCLOUD mbaas SDK's service that makes a ListBinder; no file names its
 * members.
 */
package unnamed;

public class ListController {
}
