/*
 * The response a ProviderFactory.Creator builds for a ProviderRequest; it carries no data of its
 * own.
 */
package unnamed;

public class ProviderResponse {
}
