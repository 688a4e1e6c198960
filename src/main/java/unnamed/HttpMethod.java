/*
 * Enumerates GET and POST, each printing as its HTTP method name.
 */
package unnamed;

public enum HttpMethod {
    GET("GET"),
    POST("POST");

    public final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
