/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ReportBuilder): builds the body of an SDK report from its key-value map, adding the app's
 * package, the app id and the send time. */
package unnamed;

import org.json.JSONObject;

import java.util.Map;

public class ReportBuilder implements FileCache {
    public final ReportConfig urlBuilderProvider;
    public final String packageName;
    public final RequestConfig settings;
    public final ConnectivityChecker connectivityChecker;
    public final Clock clock;

    public ReportBuilder(ReportConfig urlBuilderProvider, String packageName, RequestConfig settings,
                         ConnectivityChecker connectivityChecker, Clock clock) {
        this.urlBuilderProvider = urlBuilderProvider;
        this.packageName = packageName;
        this.settings = settings;
        this.connectivityChecker = connectivityChecker;
        this.clock = clock;
    }

    public String build(Map params) {
        JSONObject json = new JSONObject(params);
        try {
            json.put("pkg", packageName);
            json.put("app", settings.name);
            json.put("ts", clock.currentTimeMillis());
        } catch (Throwable ignored) {
        }
        return json.toString();
    }

    /** URL of a beacon: the event's parameters as a query. This build has no Five ad server, so the
     *  URL has no host and HttpClient2 reports the request as failed. */
    public String buildUrl(ImpressionEvent event) {
        return "/beacon?" + query(event.params);
    }

    /** URL of an ad request naming the versions of the ads already cached (no host, as above). */
    public String buildUrl(java.util.Collection<VersionTriple> cached) {
        StringBuilder versions = new StringBuilder();
        for (VersionTriple version : cached) {
            versions.append(versions.length() == 0 ? "" : ",").append(version.toVersionString());
        }
        java.util.Map<String, String> params = new java.util.LinkedHashMap<String, String>();
        params.put("pkg", packageName);
        params.put("cached", versions.toString());
        return "/ad?" + query(params);
    }

    /** URL of an ad check for one request and its slots (no host, as above). */
    public String build(AdRequest request, java.util.List slots) {
        java.util.Map<String, String> params = new java.util.LinkedHashMap<String, String>();
        params.put("pkg", packageName);
        params.put("slot", String.valueOf(request.placementId));
        params.put("slots", String.valueOf(slots == null ? 0 : slots.size()));
        return "/check?" + query(params);
    }

    public static String query(Map<String, String> params) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                out.append(out.length() == 0 ? "" : "&")
                        .append(java.net.URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ignored) {
            }
        }
        return out.toString();
    }
}
