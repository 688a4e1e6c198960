/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.AdStatus): the status of a whole ad spot.
 */
package unnamed;

public enum AdStatus {
    NONE,
    START,
    PAUSE,
    ERROR
}
