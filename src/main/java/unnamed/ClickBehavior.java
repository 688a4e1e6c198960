/*
 * Click handling modes, whose integer codes 0 to 4 match their declaration order.
 */
package unnamed;

public enum ClickBehavior {
    REDIRECT_IN_BROWSER(0), REDIRECT_IN_WEBVIEW(1), BEACON(2), REDIRECT_TO_APP(3), NONE(4);

    public final int code;

    ClickBehavior(int code) {
        this.code = code;
    }
}
