/*
 * Declares a creator that makes provider requests and turns them into responses.
 */
package unnamed;

public interface ProviderFactory {
  interface Creator {
    ProviderResponse createResponse(ProviderRequest request);

    ProviderRequest createRequest();
  }
}
