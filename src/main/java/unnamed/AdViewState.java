/*
 * The life-cycle states of an ad view, from idle through loading, display and expiry.
 */
package unnamed;

public enum AdViewState {
    NONE,
    LODING,
    DISPLAYABLE,
    ERROR,
    SCRIPT_ERROR,
    DISPLAYED,
    DISPLAING,
    EXPIRED
}
