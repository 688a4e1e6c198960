/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.SpotParams): the settings that a spot's ads are loaded with (display mode, the ad page
 * and its base address), shared by the spots of the ad manager.
 */
package unnamed;

public class SpotParams extends SpotState {
}
