/*
 * Fetches a template over HTTP and stores its URL and body on the loader's owner. The owner's
 * loading flag is cleared in finally, whether the request succeeds, fails or throws.
 */
package unnamed;

/**
 * Template url request
 */
public final class TemplateRequestTask implements Runnable {
    public final TemplateLoader loader;
    public final String templateUrl;

    public TemplateRequestTask(TemplateLoader loader, String templateUrl) {
        this.loader = loader;
        this.templateUrl = templateUrl;
    }

    @Override
    public final void run() {
        try {
            String result = Utils.httpGet(templateUrl);
            // These fields are written only after httpGet returns, so a failed request leaves the
            // previous URL and template in place.
            loader.owner.templateUrl = templateUrl;
            loader.owner.template = result;
            new StringBuilder().append("templateRequestUrl :").append(templateUrl);
            Utils.logThrowable(null);
        } catch (RequestException e) {
            new StringBuilder().append("templateRequestUrl :").append(templateUrl);
            Utils.logThrowable(e);
        } finally {
            loader.owner.loading.set(false);
        }
    }
}
