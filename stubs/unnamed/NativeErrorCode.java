/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.NativeErrorCode): why a native ad's image could not be had.
 */
package unnamed;

public enum NativeErrorCode {
    RESPONSE,
    UNKNOWN
}
