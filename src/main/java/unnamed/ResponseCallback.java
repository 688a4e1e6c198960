/*
 * Callback variant that adds one method, which receives an ApiException.
 */
package unnamed;

public interface ResponseCallback extends Callback {
    /**
     * ApiExceptionを受け取る
     */
    void onResponse(ApiException error);
}
