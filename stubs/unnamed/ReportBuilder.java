/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ReportBuilder): builds the body of an SDK report from its key-value map, adding the app's
 * package, the app id and the send time, and the ad server's addresses (ad list, ad check,
 * beacons) on the base that the SDK was given. */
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

    /** Body of an error report: the app, the error, whether an ad session was on, the flag and the attempt. */
    public String build(HashedKey app, DetailedError error, AdSession session, Boolean enabled, int retryCount) {
        Map<String, Object> params = new java.util.LinkedHashMap<String, Object>();
        params.put("appId", app.appId);
        params.put("code", error.code.code);
        params.put("message", error.message);
        params.put("session", session != null);
        params.put("enabled", enabled);
        params.put("retry", retryCount);
        return build(params);
    }

    /** URL of a beacon on the ad server: the event's parameters as a query. */
    public String buildUrl(ImpressionEvent event) {
        return url("beacon", event.params);
    }

    /** URL of the ad list request, naming the versions of the ads already cached. */
    public String buildUrl(java.util.Collection<VersionTriple> cached) {
        StringBuilder versions = new StringBuilder();
        for (VersionTriple version : cached) {
            versions.append(versions.length() == 0 ? "" : ",").append(version.toVersionString());
        }
        java.util.Map<String, String> params = new java.util.LinkedHashMap<String, String>();
        params.put("app", settings.name);
        params.put("pkg", packageName);
        params.put("cached", versions.toString());
        return url("ad", params);
    }

    /** URL of an ad check for one request and the cached ads that could serve it. */
    public String build(AdRequest request, java.util.List slots) {
        java.util.Map<String, String> params = new java.util.LinkedHashMap<String, String>();
        params.put("app", settings.name);
        params.put("pkg", packageName);
        params.put("slot", String.valueOf(request.placementId));
        params.put("cached", String.valueOf(slots == null ? 0 : slots.size()));
        return url("check", params);
    }

    /** An address on the report base that UrlBuilderProvider holds (the Five ad server). */
    public String url(String path, Map<String, String> params) {
        android.net.Uri.Builder builder = ((UrlBuilderProvider) urlBuilderProvider).getBuilder().path(path);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
