/*
 * Stand-in for the NIFCLOUD mbaas SDK's file find callback type, which no registry serves: what
 * FilesRequest hands the files it found (Adapter is the one that passes them on).
 */
package unnamed;

public interface ItemListCallback extends Callback {
}
