/*
 * A Runnable that builds a report from the given parameter map and POSTs it to the "ander" path on
 * the shared controller's base URL, logging when the server reports failure.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

public final class ReportSender implements Runnable {
    public final Map params;

    public ReportSender(Map params) {
        this.params = params;
    }

    @Override
    public void run() {
        try {
            SdkController d = AdManagerSingleton.getInstance().sdk;
            // Both casts expect the controller's fileCache to be a ReportBuilder whose provider is
            // a UrlBuilderProvider; a mismatch is caught below.
            Uri.Builder sb = ((UrlBuilderProvider)((ReportBuilder) d.fileCache).urlBuilderProvider).getBuilder();
            sb.path("ander");
            String format = sb.toString();
            String build2 = ((ReportBuilder) d.fileCache).build(this.params);
            if (!d.fileStore.request(format, "POST", build2).success) {
                ErrorLogger.getLoggerName();
                String str = "Server returned error for report: " + build2;
                Log.e("ReportSender", str);
            }
        } catch (Throwable e) {
            ErrorLogger.getLoggerName();
        }
    }
}
