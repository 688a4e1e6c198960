/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.LocationConfig): how old a last-known location may be to be used.
 */
package unnamed;

public class LocationConfig {
    public static final long LONG_TIMEOUT_MS = 30 * 60 * 1000L;
}
