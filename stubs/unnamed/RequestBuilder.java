/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.RequestBuilder): the type AdRequestController takes SdkController's report builder as. */
package unnamed;

public interface RequestBuilder {
}
