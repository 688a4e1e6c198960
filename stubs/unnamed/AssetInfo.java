/*
 * Stand-in for an unknown SDK's asset model, which ModelHolder holds; no file reads its members.
 */
package unnamed;

public class AssetInfo {
}
