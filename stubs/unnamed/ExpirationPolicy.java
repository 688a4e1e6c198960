/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ExpirationPolicy): the type AdRequestController takes SdkController's eligibility checker
 * (AdEligibilityChecker) as. */
package unnamed;

public interface ExpirationPolicy {
}
