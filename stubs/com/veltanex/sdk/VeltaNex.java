/*
 * Stand-in for the VeltaNex (AdCorsa) video SDK's entry point, which no registry serves. It runs
 * the first commit's VeltaNex parts: load asks the ad server (AdServerConfig's address) for the
 * zone's ads, keeps them in the zone's AdCollection, downloads each ad's movie and end card with
 * FileDownloadRequest into the app's cache and reports the result to its listener on the main
 * thread (NO_AD when no ad could be cached, NETWORK_ERROR when the server can't be reached).
 * Tracking beacons (the clicked button's) go through the first commit's event queue, Loader.
 * showRewardVideo plays a downloaded ad on the SDK's ad screen in the first commit's NativeAdView.
 */
package com.veltanex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.veltanex.GlobalContext;
import com.veltanex.config.AdServerConfig;
import com.veltanex.exception.AdException;
import com.veltanex.listener.VeltaNexAdListener;
import com.veltanex.listener.VeltaNexAdRewardListener;
import com.veltanex.listener.VeltaNexLoadListener;
import com.veltanex.model.AdButtonInfo;
import com.veltanex.model.AdCacheRequest;
import com.veltanex.model.AdCollection;
import com.veltanex.model.AdResponse;
import com.veltanex.model.CachedMovie;
import com.veltanex.model.DownloadableAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.CropArea;
import unnamed.AdRequest2;
import unnamed.EventSender;
import unnamed.FileDownloadRequest;
import unnamed.HttpRequestTask2;
import unnamed.Loader;
import unnamed.NativeAdView;
import unnamed.Options;
import unnamed.Placement;
import unnamed.ViewCallbacks;

public class VeltaNex {
    public enum VeltaNexError {
        NETWORK_ERROR, NO_AD, NO_READY, INVALID_AD_TYPE, VIDEO_PLAYER_ERROR
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean configured;
    private static String appId;
    public static VeltaNexAdRewardListener rewardListener;
    /** The zones' ads, by zone id. */
    public static final Map<String, AdCollection> collections = new HashMap<>();

    public static boolean isConfigured() {
        return configured;
    }

    public static void initialize(Activity activity, String clientOptions, String appId, String... zoneIds) {
        GlobalContext.setContext(activity.getApplicationContext());
        Loader.initialize(activity.getApplicationContext());
        VeltaNex.appId = appId;
        configured = true;
    }

    public static void setAdRewardListener(VeltaNexAdRewardListener listener) {
        rewardListener = listener;
    }

    public static void load(final String zoneId, final VeltaNexLoadListener listener) {
        final Context context = GlobalContext.getContext();
        JSONObject request = new JSONObject();
        try {
            request.put("app_id", appId).put("zone_id", zoneId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String url = AdServerConfig.isProduction() ? AdServerConfig.getLoadAdUrl() : AdServerConfig.getDevelopLoadAdUrl();
        EventSender task = new HttpRequestTask2(context, new EventSender.ResponseListener() {
            @Override
            public void onEventSent(Options options) {
                report(zoneId, listener, options.active ? cache(context, zoneId, options.title) : VeltaNexError.NETWORK_ERROR);
            }
        }, url, EventSender.Method.POST, request);
        if (!EventSender.submit(task)) {
            report(zoneId, listener, VeltaNexError.NETWORK_ERROR);
        }
    }

    private static void report(final String zoneId, final VeltaNexLoadListener listener, final VeltaNexError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onVeltaNexLoadSuccess(zoneId);
                } else {
                    listener.onVeltaNexLoadFail(zoneId, error);
                }
            }
        });
    }

    /** Takes the server's answer into the zone's ads and downloads them; null when one is ready. */
    private static VeltaNexError cache(Context context, String zoneId, String body) {
        AdResponse response;
        try {
            response = new AdResponse(body);
        } catch (Exception e) {
            return VeltaNexError.NO_AD;
        }
        AdCollection collection;
        synchronized (collections) {
            collection = collections.get(zoneId);
            if (collection == null) {
                collection = new AdCollection(zoneId);
                collections.put(zoneId, collection);
            }
        }
        synchronized (collection) {
            collection.loadFromResponse(response);
            for (DownloadableAd ad : collection.getAds()) {
                ad.setDownloaded(download(context, ad));
            }
            collection.removeNotDownloaded();
            return collection.getAds().isEmpty() ? VeltaNexError.NO_AD : null;
        }
    }

    /** Downloads the ad's movie (unless it is cached) and its end card; false when one fails. */
    private static boolean download(Context context, DownloadableAd ad) {
        File dir = new File(context.getCacheDir(), "veltanex/" + ad.getAdId());
        dir.mkdirs();
        ad.cachedMovie.setPaths(dir.getPath(), ".mp4");
        String movieUrl = ad.getUrl().toString();
        if (!new File(ad.cachedMovie.getMoviePath()).exists()
                && !new FileDownloadRequest(context, null, movieUrl, ad.cachedMovie.getMoviePath()).send().active) {
            return false;
        }
        try {
            CachedMovie.touchCacheFile(new AdCacheRequest(ad.cachedMovie), ad.cachedMovie.getMoviePath(), movieUrl);
        } catch (AdException e) {
            return false;
        }
        if (ad.endCard.isDisplayed()) {
            File endCard = new File(dir, "endcard.html");
            if (!new FileDownloadRequest(context, null, ad.endCard.getUrl(), endCard.getPath()).send().active) {
                return false;
            }
            ad.endCardFile = endCard;
        }
        return true;
    }

    private static AdRequest2 pendingRequest;
    private static ViewCallbacks pendingCallbacks;

    /**
     * Plays the zone's first downloaded ad on the SDK's ad screen (VeltaNexAdActivity) in the first
     * commit's NativeAdView: its skip button comes at the countdown rule's second, its first button
     * (the caption badge opening the click address) at the button's second; a finished video shows
     * the end card and earns the reward. False when the zone has no ad ready.
     */
    public static boolean showRewardVideo(final String zoneId, final VeltaNexAdListener listener) {
        AdCollection collection = collections.get(zoneId);
        if (collection == null || collection.getDownloaded().isEmpty()) {
            return false;
        }
        DownloadableAd ad = collection.getDownloaded().get(0);
        collection.removeAd(ad);

        AdRequest2 request = new AdRequest2();
        request.adType = AdRequest2.AdType.REWARD;
        request.width = ViewGroup.LayoutParams.MATCH_PARENT;
        request.height = ViewGroup.LayoutParams.MATCH_PARENT;
        request.cacheFile = new File(ad.cachedMovie.getMoviePath());
        request.url = ad.endCardFile != null ? Uri.fromFile(ad.endCardFile).toString() : null;
        request.active = true;
        AdButtonInfo button = ad.buttons.isEmpty() ? null : ad.buttons.get(0);
        request.nativeListener = new CropArea(null, button != null ? button.getButtonType().ordinal() : 0,
                AdButtonInfo.ButtonPosition.LEFT_TOP.ordinal(), ad.countdownRule.getSeconds(), ad.countdownRule.getSeconds() >= 0);
        request.listener = new Placement(ad.title.getTitle(), ad.clickUrl.getUrl(),
                button != null ? button.getPosition().ordinal() : 1, button != null && button.hasAfter() ? button.getAfter() : 0);
        pendingRequest = request;
        pendingCallbacks = new AdViewCallbacks(zoneId, listener, button != null ? button.getTrackingCode() : null);

        Context context = GlobalContext.getContext();
        context.startActivity(new Intent(context, VeltaNexAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** The view of the ad that showRewardVideo handed on, for the ad screen; null when none waits. */
    static NativeAdView createPendingView(Activity activity) {
        if (pendingRequest == null) {
            return null;
        }
        NativeAdView view = new NativeAdView(activity, pendingRequest);
        view.listener = pendingCallbacks;
        pendingRequest = null;
        pendingCallbacks = null;
        return view;
    }

    /** Tells the ad's listener (and the reward listener) what the view reports. */
    static class AdViewCallbacks implements ViewCallbacks {
        final String zoneId;
        final VeltaNexAdListener listener;
        final String clickBeacon;

        AdViewCallbacks(String zoneId, VeltaNexAdListener listener, String clickBeacon) {
            this.zoneId = zoneId;
            this.listener = listener;
            this.clickBeacon = clickBeacon;
        }

        public void onStart() {
            listener.onVeltaNexVideoStart(zoneId);
        }

        public void onPause() {
            listener.onVeltaNexVideoPause(zoneId);
        }

        public void onResume() {
            listener.onVeltaNexVideoResume(zoneId);
        }

        public void onFinish(boolean completed) {
            listener.onVeltaNexVideoFinish(zoneId, completed);
            if (completed && rewardListener != null) {
                rewardListener.onVeltaNexAdReward(new VeltaNexAdReward(zoneId, true));
            }
        }

        public void onSkip() {
            listener.onVeltaNexVideoSkip(zoneId);
        }

        public void onEvent(NativeAdView.EventType event) {
            if (event == NativeAdView.EventType.CLICKABLE_EVENT) {
                if (clickBeacon != null) {
                    Loader.send(clickBeacon);
                }
                listener.onVeltaNexVideoClick(zoneId);
            }
        }

        public void onError(NativeAdView.ErrorType error, String url) {
            if (error == NativeAdView.ErrorType.MOVIE_PLAYER_ERROR) {
                listener.onVeltaNexVideoPlayError(zoneId, VeltaNexError.VIDEO_PLAYER_ERROR);
            }
        }

        public void onClose(boolean finished) {
            listener.onVeltaNexVideoClose(zoneId);
        }

        public void onClose() {
        }

        public void onStop() {
        }

        public void setEnabled(boolean isPlaying) {
        }

        public void onDestroy() {
        }

        public void setVisible(boolean visible) {
        }

        public void setLoading(boolean loading) {
        }

        public void onSizeChanged(int width, int height) {
        }

        public void onPlaybackStarted() {
        }

        public void onReplay() {
        }

        public void onMuteChanged(boolean muted) {
        }
    }
}
