/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.RequestException): a failed spot request or load, carrying its error code.
 */
package unnamed;

public class RequestException extends Exception {
    public final AdErrorCode2 code;

    public RequestException(AdErrorCode2 code) {
        super(String.valueOf(code));
        this.code = code;
    }
}
