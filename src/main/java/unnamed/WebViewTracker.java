package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface WebViewTracker {

    /**
     * Viewからトラッキングに必要なデータを取得する。
     * @param targetWebView
     * @return 取得したデータ
     */
    JSONObject getViewData(View targetWebView);

    /**
     * Viewに対してトラッキングを行う
     * @param targetWebView 対象のView
     * @param optData トラッキングに必要な追加データ
     * @param callback コールバック
     * @param useJsChecker 同定にJSを使うか
     */
    void track(View targetWebView, JSONObject optData, TrackCallback callback, boolean useJsChecker);

    interface TrackCallback {
    }
}
