/*
 * Where a Geniee banner's click opens: the external browser or the SDK's in-app web activity,
 * with the code the ad server sends as browser_type.
 */
package unnamed;

public enum BrowserType {
    EXTERNAL(0),
    INTERNAL(1);

    public final int browserType;

    BrowserType(int browserType) {
        this.browserType = browserType;
    }
}
