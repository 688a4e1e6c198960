/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.EligibilityRule): the ad eligibility checker's type, implemented by AdEligibilityChecker;
 * AdRequestController takes it as an ExpirationPolicy. */
package unnamed;

public interface EligibilityRule extends ExpirationPolicy {
}
