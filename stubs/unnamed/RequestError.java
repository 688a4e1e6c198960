/*
 * Stand-in for the NIFCLOUD mbaas SDK's error type, which no registry serves (the app's NCMB
 * fragments name it RequestError and, with an error code, ApiException): an exception carrying the
 * server's error text in detail.
 */
package unnamed;

public class RequestError extends Exception {
    public String detail;

    public RequestError(String detail) {
        super(detail);
        this.detail = detail;
    }

    public RequestError(Throwable cause) {
        super(cause);
        this.detail = cause.getMessage();
    }
}
