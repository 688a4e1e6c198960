/*
 * Redirect destinations, with stored code 0 for the browser and 1 for a WebView.
 */
package unnamed;

public enum RedirectMode {

    REDIRECT_IN_BROWSER(0),

    REDIRECT_IN_WEBVIEW(1),
    ;

    public final int value;

    private RedirectMode(final int value) {
        this.value = value;
    }
}
