/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.UrlBuilderProvider): hands out a fresh Uri.Builder on the report base address it was given. */
package unnamed;

import android.net.Uri;

public class UrlBuilderProvider implements ReportConfig {
    public final Uri base;

    public UrlBuilderProvider(Uri base) {
        this.base = base;
    }

    public Uri.Builder getBuilder() {
        return base.buildUpon();
    }
}
