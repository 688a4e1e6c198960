/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.StorageAccess): the store of recently shown ads that AdEligibilityChecker is given.
 */
package unnamed;

public interface StorageAccess {
    // The ads of the sessions started so far (AdLoadManager.collectAds adds to the returned set).
    java.util.Set<AdResponse2> getAll();

    // Records a started ad session (AdLoadManager.newResult).
    void put(PlayerConfig session);

    // How many sessions of this ad have been started (AdSelector checks it against the ad's limit).
    int getShowCount(AdResponse2 ad);
}
