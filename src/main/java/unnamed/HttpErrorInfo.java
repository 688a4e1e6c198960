package unnamed;

/**
 * Status code and body of a failed request.
 */
public class HttpErrorInfo {

    public final int statusCode;
    public final String body;

    public HttpErrorInfo(TrackingRequest request, int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    @Override
    public String toString() {
        return "status code: " + statusCode + " body: " + body;
    }

}
