/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.FileCache):
 * the type of SdkController's report builder, which the request controller builds requests with. */
package unnamed;

public interface FileCache extends RequestBuilder {
}
