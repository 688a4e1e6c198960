/*
 * The error categories an ad request or ad display can end with.
 */
package unnamed;

public enum AdErrorCode2 {
    PARAM,
    AUTHORITY,
    RESPONSE,
    NETWORK_NOT_READY,
    NETWORK,
    UNKNOWN,
    AD_NOT_READY,
    NOT_DELIVERY_AD,
    SHOW_TIMEOUT,
    PERMISSION
}
