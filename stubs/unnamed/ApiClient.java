/*
 * Stand-in for the NIFCLOUD mbaas SDK's REST service base, which no registry serves: send signs a
 * request to the backend (application key, timestamp, HMAC-SHA256 signature with the client key,
 * the session token once someone is logged in), runs it through HttpRequestTask and hands the
 * answer to ResponseHandler2, which reports success or the backend's error to the callback.
 */
package unnamed;

import android.util.Base64;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiClient {

    /** The result of one request: the answer, or the error it ended with. */
    public interface ApiResponseCallback {
        void onSuccess(ApiResponse response);

        void onFailure(ApiException error);
    }

    public final RequestParams config;
    public final String baseUrl;

    public ApiClient(RequestParams config) {
        this.config = config;
        this.baseUrl = config.adUnitId;
    }

    public void send(String url, String method, JSONObject content, JSONObject query, ApiResponseCallback callback)
            throws ApiException {
        send(url, method, content, query, null, null, callback);
    }

    /** With fileName set, the request is a multipart upload of fileData and content (the acl). */
    public void send(String url, String method, JSONObject content, JSONObject query, String fileName,
            byte[] fileData, ApiResponseCallback callback) throws ApiException {
        try {
            TreeMap<String, String> queryValues = new TreeMap<>();
            if (query != null) {
                for (Iterator<String> keys = query.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    queryValues.put(key, URLEncoder.encode(query.get(key).toString(), "UTF-8").replace("+", "%20"));
                }
            }
            StringBuilder queryString = new StringBuilder();
            for (String key : queryValues.keySet()) {
                queryString.append(queryString.length() == 0 ? "" : "&").append(key).append('=').append(queryValues.get(key));
            }
            HttpRequestParams params = new HttpRequestParams();
            params.url = HeaderCaseConnection.url(queryString.length() == 0 ? url : url + "?" + queryString);
            params.method = method;
            params.body = content == null ? "" : content.toString();
            params.file = fileName;
            params.fileData = fileData;

            String timestamp = ColorUtils.dateFormat().format(new Date());
            TreeMap<String, String> signed = new TreeMap<>(queryValues);
            signed.put("SignatureMethod", "HmacSHA256");
            signed.put("SignatureVersion", "2");
            signed.put("X-NCMB-Application-Key", config.appId);
            signed.put("X-NCMB-Timestamp", timestamp);
            StringBuilder text = new StringBuilder(method + "\n" + params.url.getHost() + "\n" + params.url.getPath() + "\n");
            for (String key : signed.keySet()) {
                text.append(key.equals(signed.firstKey()) ? "" : "&").append(key).append('=').append(signed.get(key));
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(config.placementId.getBytes("UTF-8"), "HmacSHA256"));
            String signature = Base64.encodeToString(mac.doFinal(text.toString().getBytes("UTF-8")), Base64.NO_WRAP);

            params.headers.put("X-NCMB-Application-Key", config.appId);
            params.headers.put("X-NCMB-Timestamp", timestamp);
            params.headers.put("X-NCMB-Signature", signature);
            params.headers.put("Content-Type", fileName == null ? "application/json" : "multipart/form-data");
            if (config.token != null) {
                params.headers.put("X-NCMB-Apps-Session-Token", config.token);
            }
            new HttpRequestSpec(params, new ResponseHandler2(this, callback)).send();
        } catch (Exception e) {
            throw new ApiException("E400001", e.getMessage());
        }
    }
}
