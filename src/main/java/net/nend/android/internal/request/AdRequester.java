/*
 * Builds and sends ad requests in stages. An identifier is fetched on the shared HTTP executor.
 * Then, on the main looper, device, session and geo JSON are gathered and merged with device, app
 * and SDK fields into one request body. Finally the body is posted on the executor, and the reply
 * is turned into a result by a parser the caller supplies. Subclasses supply the
 * RequestBody.Builder through createBuilder, and every stage mutates that same builder, so the
 * stages must run in this order.
 */
package net.nend.android.internal.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import net.nend.android.NendAdUserFeature;
import net.nend.android.internal.request.entity.body.parts.Device;
import net.nend.android.internal.request.entity.body.parts.Screen;
import net.nend.android.internal.request.entity.body.parts.RequestData;
import net.nend.android.internal.promise.TaskPromise;
import net.nend.android.internal.promise.Promise;
import net.nend.android.internal.promise.Promises;
import net.nend.android.internal.promise.Triple;
import net.nend.android.internal.request.manager.RequestManager;
import net.nend.android.internal.utilities.ErrorCode;
import net.nend.android.internal.utilities.HttpRequester;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;
import net.nend.android.internal.utilities.video.PermissionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdRequester {
    /**
     * Static, so it is shared by every instance and subclass; getUserAgent fills it lazily the
     * first time it is empty.
     */
    public static String userAgent;

    public NendAdUserFeature userFeature;
    public boolean enabled = true;
    /**
     * Milliseconds since the epoch of the last send that passed the network check; stays 0 until
     * one does.
     */
    public long lastRequestTime = 0;
    /**
     * Held weakly so a pending requester does not keep the context alive; requestAd rejects once
     * it has been cleared.
     */
    public WeakReference<Context> contextRef;
    public RequestManager requestManager;

    public AdRequester(Context context) {
        contextRef = new WeakReference<>(context);
        requestManager = RequestManager.getInstance(context);
    }

    public void setUserFeature(NendAdUserFeature userFeature) {
        this.userFeature = userFeature;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Reads the flag directly, so the requester must not be null.
     */
    public static boolean isEnabled(AdRequester requester) {
        return requester.enabled;
    }

    @VisibleForTesting
    public static String getCarrierName(Context context) {
        // Without READ_PHONE_STATE granted, or when the telephony service is unavailable, this
        // returns null and the request carries no carrier.
        if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getNetworkOperatorName();
            }
        }
        return null;
    }

    public static String getUserAgent(Context context) {
        // The platform user-agent string is read from a throwaway WebView, destroyed at once, and
        // only while the cache is empty. sendRequest calls this on the main-looper stage, which
        // WebView construction requires.
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(context);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
        return userAgent;
    }

    public static String getLanguage2(Context context) {
        // From API 24 the first entry of the configuration's locale list is used; older releases
        // read the single locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    public static int getOrientation(Context context) {
        // Any value other than portrait, including undefined, is reported as landscape, so only
        // those two constants are ever returned.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static Screen getDisplayInfo(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Screen.Builder()
                .setWidth(displayMetrics.widthPixels)
                .setHeight(displayMetrics.heightPixels)
                .setDensityDpi(displayMetrics.densityDpi)
                .build();
    }

    public static String getAppVersion(Context context) {
        // Starts empty so that an unknown package name yields "" instead of the exception.
        String appVersionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), 0);
            appVersionName = appInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) { /* do nothing */ }
        return appVersionName;
    }

    public static RequestData createRequestData(JSONObject device, JSONObject sessionOptions, JSONObject geoCondition) {
        return new RequestData.Builder()
                .setDevice(device)
                .setSessionOptions(sessionOptions)
                .setGeoCondition(geoCondition)
                .build();
    }


    @VisibleForTesting
    public static int getVolume(Context context) {
        // A missing audio service is reported as volume 0, the same as muted.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }
        // Only the music stream is sampled, as a raw index on the device's own scale rather than a
        // percentage.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Base for parsers whose responses are JSON objects; subclasses implement only parseJson.
     */
    public abstract static class JsonResponseParser<V> implements HttpRequester.ResponseParser<V> {
        @Override
        public V makeResponse(byte[] rawResponse) { // nop
            return null;
        }

        @Override
        public V parseResponse(ResponseData responseData) throws net.nend.android.internal.exception.AdLoadException {
            // The body is decoded before the status check so that any non-success status throws
            // AdLoadException carrying both the status and the body text.
            int status = responseData.getStatusCode();
            String response = bytesToString(responseData.getBody());
            if (ErrorCode.SUCCESS.getCode() != status) {
                throw new net.nend.android.internal.exception.AdLoadException(status, response);
            }
            try {
                JSONObject responseDataJson = new JSONObject(response);
                return parseJson(responseDataJson);
            } catch (JSONException e) {
                // Malformed JSON surfaces as an IllegalArgumentException wrapping the exception's
                // cause, not as an AdLoadException.
                throw new IllegalArgumentException(e.getCause());
            }
        }

        public abstract V parseJson(JSONObject jsonObject) throws JSONException;

        private String bytesToString(byte[] bytes) {
            // A null or empty body becomes "", which new JSONObject rejects, so an empty success
            // response ends in the IllegalArgumentException above.
            return (bytes == null || bytes.length == 0) ? "" : new String(bytes);
        }
    }

    /**
     * Called once per requestAd; the returned builder's deviceBuilder and appBuilder are filled by
     * later stages, so both must be non-null.
     */
    public abstract RequestBody.Builder createBuilder(int spotId, String apiKey, String uid);

    /**
     * spotId, apiKey and uid reach only createBuilder, and sessionId goes into the app section.
     * The context is resolved once here, so a collected context fails at once with
     * IllegalStateException instead of partway through the chain.
     */
    public <V extends net.nend.android.internal.model.AdData> Promise<V> requestAd(int spotId, String apiKey, String uid, String sessionId, final HttpRequester.ResponseParser<V> responseParser) {
        final Context context = contextRef.get();
        if (context == null) {
            return Promises.reject(new IllegalStateException("Context is null"));
        }
        (new Object[1])[0] = apiKey;
        final ExecutorService executorService = HttpRequester.getInstance().getExecutor();
        // Every stage after runOn(worker) runs on the context's main looper, where sendRequest
        // reads device state and may build a WebView.
        net.nend.android.internal.promise.LooperExecutor worker = new net.nend.android.internal.promise.LooperExecutor(context.getMainLooper());
        final RequestBody.Builder requestBuilder = createBuilder(spotId, apiKey, uid);
        final net.nend.android.internal.utilities.video.DeviceConditions videoTask = new net.nend.android.internal.utilities.video.DeviceConditions(context);
        HttpRequester.IdentifierTask identifierTask = new HttpRequester.IdentifierTask(context);
        return new TaskPromise<>(executorService, identifierTask).then(new net.nend.android.internal.promise.PromiseFunction<String, Promise<? extends Triple<JSONObject, JSONObject, JSONObject>>>() {
            @Override
            public Promise<? extends Triple<JSONObject, JSONObject, JSONObject>> apply(String s) {
                // The identifier from the background task is stored in the shared builder before
                // sendRequest builds the device section.
                requestBuilder.deviceBuilder.setIdentifier(s);
                // The three objects are bundled as a Triple in device, session, geo order; enabled
                // is read at this moment and passed to the geo lookup.
                return Promises.resolve(videoTask.getDevice(), videoTask.getSessionOptions(), videoTask.getGeoCondition(enabled));
            }
        }).runOn(worker).then(new net.nend.android.internal.promise.PromiseFunction<Triple<JSONObject, JSONObject, JSONObject>, Promise<? extends JSONObject>>() {
            @Override
            public Promise<? extends JSONObject> apply(Triple<JSONObject, JSONObject, JSONObject> basicInfo) {
                return sendRequest(context, requestBuilder, basicInfo, sessionId);
            }
        }).then(new net.nend.android.internal.promise.PromiseFunction<JSONObject, Promise<? extends V>>() {
            @Override
            public Promise<? extends V> apply(JSONObject jsonObject) {
                (new Object[1])[0] = jsonObject;
                // The network check comes after the body is built, so an offline device rejects
                // with NETWORK_IS_NOT_ACTIVE and leaves lastRequestTime untouched.
                if (NetworkUtil.isNetworkActive(context)) {
                    lastRequestTime = System.currentTimeMillis();
                    HttpRequester.RequestTask requester = HttpRequester.RequestTask.create(responseParser, jsonObject);
                    // The HTTP send and the response parsing run back on the shared executor, not
                    // on the main looper.
                    TaskPromise<V> task = new TaskPromise<>(executorService, requester);
                    return task;
                } else {
                    return Promises.reject(new net.nend.android.internal.exception.AdLoadException(NendVideoAdClientError.NETWORK_IS_NOT_ACTIVE));
                }
            }
        });
    }

    /**
     * Fills the device section, then the app section, then the top-level SDK fields from live
     * device state read at call time. In createRequestData, basicInfo.first, second and third
     * become device, session options and geo condition.
     */
    public Promise<JSONObject> sendRequest(Context context, RequestBody.Builder requestBuilder,
                                Triple<JSONObject, JSONObject, JSONObject> basicInfo, String sessionId){
        Device device = requestBuilder.deviceBuilder
                .setPlatform(2)
                .setOsVersion(Build.VERSION.RELEASE)
                .setModel(Build.MODEL)
                .setUserAgent(getUserAgent(context))
                .setLanguage(getLanguage2(context))
                .setOrientation(getOrientation(context))
                .setScreen(getDisplayInfo(context))
                .setRequestData(createRequestData(basicInfo.first, basicInfo.second, basicInfo.third))
                .setVolume(getVolume(context))
                .setCarrier(getCarrierName(context))
                .setNetworkType(NetworkUtil.getNetworkType(context))
                .build();

        net.nend.android.internal.request.entity.body.parts.App sessionOptions = requestBuilder.appBuilder
                .setPackageName(context.getPackageName())
                .setVersion(getAppVersion(context))
                .setSessionId(sessionId)
                .build();

        requestBuilder.setDevice(device).setApp(sessionOptions)
                .setSdkName("Nend SDK")
                .setSdkVersion("5.1.1")
                .setTimestamp(System.currentTimeMillis())
                .setUserFeature(userFeature);
        RequestBody body = requestBuilder.build();
        // A serialisation failure rejects the promise with the JSONException instead of
        // throwing.
        try {
            JSONObject jsonObject = body.toJson();
            return Promises.resolve(jsonObject);
        } catch (JSONException e) {
            return Promises.reject(e);
        }
    }
}
