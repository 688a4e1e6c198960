/*
 * Turns one HTTP outcome into a success or failure call on the callback. A transport error is
 * passed through, and status 200 or 201 counts as success. Any other status becomes an
 * ApiException built from the body's code and error fields.
 */
package unnamed;

import org.json.JSONException;

/**
 * リクエスト結果を受け取るハンドル
 */
public class ResponseHandler2 implements HttpCallback {
    public final ApiClient.ApiResponseCallback listener;

    public ResponseHandler2(ApiClient client, ApiClient.ApiResponseCallback callback) {
        this.listener = callback;
    }

    /**
     * リクエスト結果が成功⇒レスポンスをListenerに引き継ぐ
     * 失敗⇒JSONからExceptionを生成してListenerに引き継ぐ。
     *
     */
    @Override
    public void onResponseFailure(ApiResponse response, ApiException error) {
        if (error != null) {
            this.listener.onFailure(error);
            return;
        }


        // Other 2xx codes, such as 204, take the failure path.
        if (response.statusCode == 201 || response.statusCode == 200) {
            this.listener.onSuccess(response);
            return;
        }

        try {
            this.listener.onFailure(new ApiException(
                    response.json.getString("code"),
                    response.json.getString("error")
            ));
        } catch (JSONException e) {
            // If either field is missing, the fixed code E400001 is reported with the JSON
            // exception's message.
            this.listener.onFailure(new ApiException("E400001", e.getMessage()));
        }
    }
}
