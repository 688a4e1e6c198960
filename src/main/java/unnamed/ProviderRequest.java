/*
 * A request a ProviderFactory.Creator makes and later turns into a ProviderResponse; it carries
 * no data of its own.
 */
package unnamed;

public class ProviderRequest {
}
