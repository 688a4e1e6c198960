/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.DefaultPrefStore): the store SdkController builds and hands to ConfigStore and to the
 * request controller, which reads ad server answers through it (AdRequestController as
 * DefaultPrefStore, NetworkFetchTask as JsonAdResponseParser: one parser for both). */
package unnamed;

public class DefaultPrefStore extends JsonAdResponseParser implements PrefStore {
}
