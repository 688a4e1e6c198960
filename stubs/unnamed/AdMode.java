/*
 * Stand-in for the ad mode of an ad SDK that no registry serves and no file names besides
 * AdConstants (which SDK is unknown): the one mode its defaults name.
 */
package unnamed;

public enum AdMode {
    AUTO
}
