/*
 * Stand-in for the OM SDK's maker of the volume calculator, which no registry serves: the
 * calculator VolumeObserver turns the music stream's level into a ratio with.
 */
package unnamed;

public class StateStore {
    public RatioCalculator create() {
        return new RatioCalculator();
    }
}
