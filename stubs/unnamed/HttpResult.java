/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.HttpResult):
 * the outcome of one HTTP request made by HttpClient2. A result built from the URL alone is a failed
 * request; otherwise it holds the status code, the content type and the body as text or bytes. */
package unnamed;

import androidx.annotation.Nullable;

public class HttpResult {
    public final String url;
    public final boolean success;
    public final int statusCode;
    @Nullable
    public final String contentType;
    @Nullable
    public final String text;
    @Nullable
    public final byte[] bytes;

    public HttpResult(String url) {
        this(url, false, 0, null, null, null);
    }

    public HttpResult(String url, int statusCode) {
        this(url, true, statusCode, null, null, null);
    }

    public HttpResult(String url, int statusCode, @Nullable String contentType, String text) {
        this(url, true, statusCode, contentType, text, null);
    }

    public HttpResult(String url, int statusCode, @Nullable String contentType, byte[] bytes) {
        this(url, true, statusCode, contentType, null, bytes);
    }

    private HttpResult(String url, boolean success, int statusCode, @Nullable String contentType,
                       @Nullable String text, @Nullable byte[] bytes) {
        this.url = url;
        this.success = success;
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.text = text;
        this.bytes = bytes;
    }

    /** The body as text: the text body, or the byte body read as UTF-8, or null when there is none. */
    @Nullable
    public String getBody() {
        if (text != null) {
            return text;
        }
        return bytes == null ? null : new String(bytes, Charsets.UTF_8);
    }
}
