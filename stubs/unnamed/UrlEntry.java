/*
 * Stand-in for the OM SDK's verification script resource, which no registry serves: the address
 * of a script that HtmlAdView adds to its measurement web view.
 */
package unnamed;

import java.net.URL;

public class UrlEntry {
    public final URL url;

    public UrlEntry(URL url) {
        this.url = url;
    }
}
