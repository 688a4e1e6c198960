/*
 * Synchronous HTTP helper built on ResponseReader. Each request is created with a gzip/deflate
 * encoding value and 10-second timeouts, connected, and asked for its status code. For 2xx, the
 * body is read fully in 16 KB chunks and returned as text for textual content types, otherwise as
 * bytes. For 3xx, the Location header is followed recursively as a GET, up to 20 times. Any other
 * status returns just the URL and code. A failure before a usable status code, or while reading
 * the body, returns an HttpResult that holds only the URL.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * HTTPクライアント
 */
public class HttpClient2 {

    @NonNull
    public final ResponseReader requester;

    public HttpClient2(@NonNull ResponseReader requester) {
        this.requester = requester;
    }

    /**
     * 読み込みのタイムアウト 10秒
     */
    private static final int READ_TIME_OUT = 1000 * 10;

    /**
     * リクエストのタイムアウト 10秒
     */
    private static final int REQUEST_TIME_OUT = 1000 * 10;

    /**
     * リダイレクトを辿る最大回数
     */
    private static final int MAX_REDIRECTS = 20;

    /**
     * HTTP GETを投げる
     * @param url  投げるURL
     * @return HTTPを投げたときのレスポンス
     */
    @NonNull
    public HttpResult get(@NonNull String url) {
        // A GET sends no body.
        return request(url, "GET", null);
    }

    /**
     * HTTPを投げる
     *
     * @param url    投げるURL
     * @param method httpのメソッド
     * @param body   送信するボディ
     * @return HTTPを投げたときのレスポンス
     */
    @NonNull
    public final HttpResult request(@NonNull String url, @NonNull String method, @Nullable String body) {
        // Public entry point; it starts the redirect count at 0.
        return request(url, method, body, 0);
    }

    @NonNull
    private HttpResult request(@NonNull String url, @NonNull String method, @Nullable String body, int redirects) {
        StringUtil.newBuilderStrings("send: ",  url).append(body != null ? StringUtil.concatStrings(" with body ", body) : "").toString();

        // Both timeouts are in milliseconds (10,000 each).
        Result createResult = requester.createRequest(
                url,
                method,
                body,
                null,
                "gzip, deflate",
                REQUEST_TIME_OUT,
                READ_TIME_OUT);

        if (!createResult.succeeded) {
            StringUtil.newBuilderWith("http request fails to create with error code ").append(createResult.error.code.code).append("\n info:").append(createResult.error.message).toString();
            return new HttpResult(url);
        }
        HttpConnection httpRequester = (HttpConnection) createResult.value;

        Result startResult = httpRequester.connect();
        if (!startResult.succeeded) {
            StringUtil.newBuilderWith("http request fails to start with error code ").append(startResult.error.code.code).append("\n info:").append(startResult.error.message).toString();
            return new HttpResult(url);
        }

        Result codeResult = httpRequester.getResponseCode();
        HttpResult response;
        if (!codeResult.succeeded) {
            StringUtil.newBuilderWith("http request fails to get status code with error code ").append(codeResult.error.code.code).append("\n info:").append(codeResult.error.message).toString();
            response = new HttpResult(url);
        } else {
            // Example: a 204 takes the 2xx branch, reads zero bytes and returns an empty body.
            int code = (Integer) codeResult.value;
            if (code >= 200 && code < 300) {
                boolean failed = false;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // The loop ends when read returns 0 or less. A failed read sets failed, and any
                // bytes already read are discarded.
                byte[] buffer = new byte[1024 * 16];
                int len;
                while (true) {
                    Result lenResult = httpRequester.read(buffer);
                    if (!lenResult.succeeded) {
                        failed = true;
                        break;
                    }
                    len = (Integer) lenResult.value;
                    if (len <= 0) break;
                    output.write(buffer, 0, len);
                }
                if (!failed) {
                    try {
                        output.flush();
                    } catch (IOException e) {
                        httpRequester.close();
                        return new HttpResult(url);
                    }
                    byte[] body1 = output.toByteArray();
                    String contentType = httpRequester.connection.getContentType();
                    // Matching is by substring, so "text/html; charset=..." counts as text. The
                    // body is always decoded as UTF-8, whatever charset is declared.
                    if (contentType != null && (
                            contentType.contains("text/")
                            || contentType.contains("javascript")
                            || contentType.contains("ecmascript")
                            || contentType.contains("application/json")
                    )) {
                        response = new HttpResult(
                                url,
                                code,
                                contentType,
                                new String(body1, Charsets.UTF_8)
                        );
                    } else {
                        response = new HttpResult(url, code, contentType, body1);
                    }
                } else {
                    response = new HttpResult(url);
                }
            } else if (code >= 300 && code < 400) {
                String location = httpRequester.connection.getHeaderField("Location");
                // redirects counts the hops already followed from 0, so at most 20 redirects are
                // followed (21 requests). A missing Location or a reached limit returns the 3xx
                // code.
                if (location == null || redirects >= MAX_REDIRECTS) {
                    response = new HttpResult(url, code);
                } else {
                    try {
                        URL prev = new URL(url);
                        // Location is resolved against the current URL, so a relative path keeps
                        // the current scheme and host. The follow-up is always a GET without a
                        // body.
                        URL next = new URL(prev, location);
                        response = request(next.toString(), "GET", null, redirects + 1);
                    } catch (MalformedURLException e) {
                        response = new HttpResult(url, code);
                    }
                }
            } else {
                response = new HttpResult(url, code);
            }
        }
        // Closed only after any recursive redirect request has returned.
        httpRequester.close();

        return response;
    }
}
