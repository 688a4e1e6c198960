/*
 * Stand-in for the NIFCLOUD mbaas SDK's exception, which no registry serves: an error with the
 * mbaas error code (e.g. "E400001") and its message, or wrapping a local failure with no code.
 */
package unnamed;

public class ApiException extends RequestError {
    public String code;

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }
}
