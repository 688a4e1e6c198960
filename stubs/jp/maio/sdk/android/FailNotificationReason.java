/*
 * Stand-in for the maio SDK's failure reasons, which no registry serves.
 */
package jp.maio.sdk.android;

public enum FailNotificationReason {
    UNKNOWN,
    NETWORK_NOT_READY,
    NETWORK,
    RESPONSE,
    AD_STOCK_OUT,
    VIDEO
}
