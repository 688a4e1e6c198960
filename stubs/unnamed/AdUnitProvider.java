/*
 * Stand-in for the Five SDK's ad-unit interface, which no registry serves (the app names it
 * unnamed.AdUnitProvider): a Five ad object reports the slot id it was created for.
 */
package unnamed;

public interface AdUnitProvider {
    String getAdUnitId();
}
