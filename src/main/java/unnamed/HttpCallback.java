/*
 * Extends Callback with a failure hook that receives both the ApiResponse and its ApiException.
 */
package unnamed;

public interface HttpCallback extends Callback {
    void onResponseFailure(ApiResponse response, ApiException eventException);
}
