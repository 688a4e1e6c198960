/*
 * Sends one tracking request off the main thread. doInBackground copies adRequest into a builder
 * and adds the free-disk text and a User-Agent header. When skipAdId is false and Play services is
 * available, it also adds the advertising ID and its limit-tracking flag, then executes the
 * request through HttpClient3. Any exception is caught and packed into a FetchResult with the
 * response and ID rather than thrown. onPostExecute, back on the main thread, passes a 200
 * response to the listener. Every other outcome becomes an AdErrorCode, which is reported as an
 * event on the listener's RewardedAdController delegate and sent to that controller's load
 * listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 広告情報取得タスク
 */
public class AdInfoTask extends AsyncTask<Void, Void, AdInfoTask.FetchResult> {
    public static final String TAG = AdInfoTask.class.getSimpleName();


    /** アプリケーションコンテキスト */
    public final WeakReference<Context> contextRef;
    /** 広告リクエスト */
    @VisibleForTesting
    public final TrackingRequest adRequest;


    /** リスナー */
    @Nullable
    public FetchListener listener;
    /** Ad ID取得をスキップするか */
    public final boolean skipAdId;

    /**
     * コンストラクタ
     * @param context       アプリケーションコンテキスト
     * @param adRequest     広告リクエスト
     * @param skipAdId      Ad ID取得をスキップするか
     */
    public AdInfoTask(@NonNull Context context, TrackingRequest adRequest, boolean skipAdId) {
        // コンテキストを保持
        contextRef = new WeakReference<>(context);

        // リクエストを保持
        this.adRequest = adRequest;

        // Ad ID取得スキップ設定を保持
        this.skipAdId = skipAdId;
    }

    /**
     * バックグラウンドタスク実行
     */
    @Override
    public FetchResult doInBackground(Void... voids) {
        // 情報取得
        HttpErrorInfo responseInfo = null;
        // Stays null unless something in the try block throws; onPostExecute checks its type to
        // tell missing-network and timeout failures apart from the rest.
        Exception exception = null;
        // Stays null when the lookup is skipped, Play services is unavailable or the lookup fails,
        // but it is still wrapped in an AdIdHolder, so the result's holder itself is never null.
        AdIdInfo adIdInfo = null;
        // Catches every Exception, so a failure at any step ends the task normally with the
        // exception recorded; responseInfo stays null if the failure comes before execute returns.
        try {
            // コンテキスト取得
            Context context = contextRef.get();

            // User Agent初期化
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Runs only on API levels above JELLY_BEAN_MR1 (17); on older devices getUserAgent
                // below is called without this initialization.
                DeviceInfo.initDefaultUserAgent(context);
            }


            // リクエストビルダー生成
            TrackingRequest.Builder requestBuilder = new TrackingRequest.Builder(adRequest);
            // 空き容量追加
            requestBuilder.add("asc", DeviceInfo.getFreeDiskText());
            // User Agentをヘッダーに追加
            requestBuilder.headers.put("User-Agent", DeviceInfo.getUserAgent());

            // Ad ID取得
            if(!skipAdId && null != context && GoogleApiAvailability.getInstance().
                                                                isGooglePlayServicesAvailable(context)  == com.google.android.gms.common.ConnectionResult.SUCCESS) {

                // Ad取得
                AdvertisingIdClient.Info adInfo;
                // A failed lookup is swallowed so the request is still sent, only without the ifa
                // and lmt parameters.
                try {
                    // Ad情報取得
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    // アド情報保持
                    if(null != adInfo) {
                        // The ID and flag are copied into AdIdInfo so they outlive this block and
                        // travel back in the FetchResult.
                        adIdInfo = new AdIdInfo(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
                    }

                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    // 取得できなかった場合は広告IDなしで続行
                }

                // The ifa and lmt parameters are added only when an ID was actually obtained; a
                // skipped or failed lookup sends neither.
                if(null != adIdInfo) {
                    // Ad ID保持
                    requestBuilder.add("ifa", adIdInfo.advertisingId);

                    // The flag is sent as text: limit tracking enabled gives "1" and disabled
                    // gives "0".
                    String lmt;
                    // Ad トラッキング利用有無
                    if(adIdInfo.limitAdTracking) {
                        lmt = "1";
                    } else {
                        lmt = "0";
                    }
                    requestBuilder.add("lmt", lmt);
                }
            }


            /** HTTPクライアント */
            HttpClient3 httpClient = new HttpClient3();
            /** リクエストデータ */
            TrackingRequest adRequest = requestBuilder.build();
            String url = "url: " + adRequest.url;

            // リクエスト実施
            responseInfo = httpClient.execute(adRequest);
            String body = responseInfo.body;

        } catch (Exception e) {
            // 例外保持
            exception = e;
        }

        // 結果を返す
        return new FetchResult(responseInfo, exception, new AdIdHolder(adIdInfo));
    }

    /**
     * 実行後処理
     * @param fetchResult   処理結果
     */
    @Override
    public void onPostExecute(FetchResult fetchResult) {
        // Without a listener the result is dropped entirely, so errors are neither reported nor
        // forwarded.
        if(null != listener) {
            // Success needs both a response and status 200; a 204, a 400 or a missing response all
            // take the error branch.
            if(null != FetchResult.responseOf(fetchResult) && 200 == FetchResult.responseOf(fetchResult).statusCode) {
                // 成功時のリスナー呼び出し
                listener.onFetched(fetchResult.getResponse(), fetchResult.getAdIdResult());
            } else {
                // エラー時の処理
                HttpErrorInfo response = fetchResult.getResponse();
                Exception exception = fetchResult.exception;
                AdIdHolder adIdResult = fetchResult.getAdIdResult();
                // The error path casts the listener to TaskRunner2 to reach its delegate
                // controller, which receives the ID, the event and the failure notice.
                TaskRunner2 handler = (TaskRunner2) listener;
                // The advertising ID, which may be null, is stored on the controller even though
                // the load failed.
                RewardedAdController.setAdvertisingInfo(handler.delegate, adIdResult.getAdId());

                // エラー種別判定
                AdErrorCode error;
                // Exception type is checked before the status, so an UnknownHostException gives
                // NOT_CONNECTED_TO_INTERNET even though response is null.
                if (exception instanceof UnknownHostException) {
                    error = AdErrorCode.NOT_CONNECTED_TO_INTERNET;
                } else if (exception instanceof SocketTimeoutException) {
                    error = AdErrorCode.CONNECTION_TIMEOUT;
                } else if (response == null) {
                    // Any other exception raised before a response existed ends here as UNKNOWN.
                    error = AdErrorCode.UNKNOWN;
                } else {
                    int statusCode = response.statusCode;
                    // For example, 204 maps to NO_ADS, 400 to BAD_REQUEST, and 500 or any other
                    // code to UNKNOWN.
                    if (statusCode == 204) {
                        error = AdErrorCode.NO_ADS;
                    } else if (statusCode == 400) {
                        error = AdErrorCode.BAD_REQUEST;
                    } else {
                        error = AdErrorCode.UNKNOWN;
                    }
                }

                // イベント記録
                AdingoReportRequest.EventType result = error == AdErrorCode.NO_ADS ? AdingoReportRequest.EventType.NO_CONTENT : AdingoReportRequest.EventType.FAILED_REQUEST;
                // Only NO_ADS is recorded as a NO_CONTENT event and every other code as
                // FAILED_REQUEST; the error code is attached in both cases.
                Event event = RewardedAdController.createEventFor(handler.delegate, result).setErrorCode(error).build();
                // The same event is sent through the controller's reporter and also logged for it.
                RewardedAdController.getEventReporter(handler.delegate).report(event);
                RewardedAdController.logEventFor(handler.delegate, event);

                // 読み込み失敗を通知
                if (RewardedAdController.getListener(handler.delegate) != null) {
                    // The controller's listener is cast to RewardedVideoAdManager and given the
                    // controller's group and unit IDs along with the error.
                    RewardedAdController.Listener loadListener = RewardedAdController.getListener(handler.delegate);
                    RewardedAdController loader = handler.delegate;
                    String appId = loader.groupId;
                    String spotId = loader.unitId;
                    ((RewardedVideoAdManager) loadListener).notifyFailedToLoad(appId, spotId, error);
                }
            }
        }
    }

    /**
     * 取得リスナー
     */
    public interface FetchListener {
        /**
         * Called on the main thread only for a status 200 response; the holder is never null, but
         * its ID may be.
         */
        void onFetched(HttpErrorInfo response, AdIdHolder result);
    }


    /**
     * 広告ID情報ホルダー
     */
    public static class AdIdHolder {
        /** 広告ID */
        @Nullable
        public final AdIdInfo adId;

        /**
         * コンストラクタ
         * @param adId  広告ID
         */
        public AdIdHolder(@Nullable AdIdInfo adId) {
            // Null means no ID was obtained; doInBackground always builds a holder, so callers
            // check getAdId rather than the holder.
            this.adId = adId;
        }


        /**
         * 広告ID取得
         * @return  広告ID
         */
        @Nullable
        public AdIdInfo getAdId() {
            return adId;
        }
    }

    /**
     * 取得結果
     */
    static class FetchResult {
        /** レスポンス */
        @Nullable
        public final HttpErrorInfo response;

        /** 発生した例外 */
        @Nullable
        public final Exception exception;

        /** 広告ID */
        @NonNull
        public final AdIdHolder adIdResult;

        /**
         * コンストラクタ
         *
         * @param response    レスポンス
         * @param exception   発生した例外
         * @param adIdResult  広告ID結果
         */
        public FetchResult(@Nullable HttpErrorInfo response,
                    @Nullable Exception exception,
                    @NonNull AdIdHolder adIdResult) {
            this.response = response;
            this.exception = exception;
            this.adIdResult = adIdResult;
        }

        /**
         * レスポンス取得
         * @param fetchResult   取得結果
         * @return レスポンス
         */
        public static HttpErrorInfo responseOf(FetchResult fetchResult) {
            // Reads the field directly, so a null fetchResult throws NullPointerException.
            return fetchResult.response;
        }

        @Nullable
        public AdIdHolder getAdIdResult() {
            // 広告ID結果
            return adIdResult;
        }

        @Nullable
        public HttpErrorInfo getResponse() {
            // レスポンス
            return response;
        }
    }
}
