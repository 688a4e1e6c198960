/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.SpotStatus): the status of a whole ad spot.
 */
package unnamed;

public enum SpotStatus {
    NONE,
    START,
    PAUSE,
    STOP,
    ERROR
}
