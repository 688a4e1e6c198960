/*
 * Stand-in for the Lorlevik SDK's HTTP request value, which no registry serves: URL with query
 * parameters, method, headers and optional body, built through Builder.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TrackingRequest {
    public final URL url;
    public final HttpMethod method;
    public final Map<String, String> headers;
    @Nullable
    public final String body;

    public TrackingRequest(URL url, HttpMethod method, Map<String, String> headers, @Nullable String body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    public static class Builder {
        public final String baseUrl;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public HttpMethod method = HttpMethod.GET;
        @Nullable
        public String body;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Builder(TrackingRequest request) {
            this.baseUrl = request.url.toString();
            this.headers.putAll(request.headers);
            this.method = request.method;
            this.body = request.body;
        }

        public Builder add(String key, @Nullable String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public TrackingRequest build() {
            Uri.Builder uri = Uri.parse(baseUrl).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
            try {
                return new TrackingRequest(new URL(uri.build().toString()), method, new HashMap<>(headers), body);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
