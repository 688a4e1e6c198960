/*
 * Callable that sends a request to the stored URI and returns the response as a string. If the
 * request throws RequestException, it logs the failure and returns the literal "error" instead.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class HtmlRequestCallable implements Callable {
    public final String uri;

    public HtmlRequestCallable(String str) {
        this.uri = str;
    }

    @Override
    public final Object call() {
        String str;
        try {
            str = RequestUtils.sendRequest(this.uri).toString();
        } catch (RequestException unused) {
            new StringBuilder("send uri:").append(this.uri);
            RequestUtils.logError("Network RequestFromHtml Request send Error.", "");
            str = "error";
        }
        return str;
    }
}
