/*
 * Stand-in for the Ad Generation (ADG) SDK's video ad manager, which no registry serves. load
 * fetches a VAST document (XmlLoadTask), downloads its media into the cache dir
 * (VastCacheListener) and then is ready; show puts the ad's view into a container
 * (AdViewSwapTask) and plays it, pausing it when the activity pauses. Failures reach the listener
 * through FailedPlayRunnable.
 */
package com.socdm.d.adgeneration.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;

import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.HttpGetTask;
import com.socdm.d.adgeneration.video.cache.CachingDownloadTask;
import com.socdm.d.adgeneration.video.vast.VastAd;
import com.socdm.d.adgeneration.video.view.AdView;

import unnamed.AdViewSwapTask;
import unnamed.FailedPlayRunnable;
import unnamed.VastCacheListener;
import unnamed.XmlLoadTask;

public class ADGPlayerAdManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Activity activity;
    public ADGPlayerAdListener listener;
    public Requesting requesting;
    public String xml;
    public VastAd ad;
    public boolean ready;
    public AdView adView;
    public ViewGroup container;
    public final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        public void onActivityPaused(Activity paused) {
            if (paused == activity && adView != null) {
                adView.pause();
            }
        }

        public void onActivityCreated(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityResumed(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    };

    public ADGPlayerAdManager(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(ADGPlayerAdListener listener) {
        this.listener = listener;
    }

    public void load(String vastUrl) {
        requesting = new Requesting();
        HttpGetTask.get(vastUrl, new AsyncTaskListener() {
            @Override
            public void onSuccess(Object result) {
                xml = (String) result;
                handler.post(new XmlLoadTask(ADGPlayerAdManager.this));
            }

            @Override
            public void onError(Exception exception) {
                onFailedToPlayAd(ADGPlayerError.NO_AD);
            }
        });
    }

    public void show(ViewGroup container) {
        handler.post(new AdViewSwapTask(this, this, container));
    }

    public void reset() {
        requesting = null;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void onReadyToPlayAd() {
        ready = true;
        if (listener != null) {
            listener.onReadyToPlayAd();
        }
    }

    public void onFailedToPlayAd(ADGPlayerError error) {
        handler.post(new FailedPlayRunnable(this, error));
    }

    /** Reads the VAST document and caches its media. */
    public class Requesting {
        public void loadXML(String document) {
            ad = VastAd.parse(document);
            if (ad == null) {
                onFailedToPlayAd(ADGPlayerError.NO_AD);
                return;
            }
            File file = new File(activity.getCacheDir(), "adg-" + Integer.toHexString(ad.mediaFileUrl.hashCode()));
            ad.diskUrl = file.getPath();
            CachingDownloadTask.download(ad.mediaFileUrl, file, new VastCacheListener(ADGPlayerAdManager.this, ad));
        }
    }

    public static Requesting a(ADGPlayerAdManager manager) {
        return manager.requesting;
    }

    public static String b(ADGPlayerAdManager manager) {
        return manager.xml;
    }

    /** Whether the ad's media is in the cache. */
    public static boolean a(VastAd ad) {
        return ad.diskUrl != null && new File(ad.diskUrl).length() > 0;
    }

    public static AdView c(ADGPlayerAdManager manager) {
        return manager.adView;
    }

    public static void a(ADGPlayerAdManager manager, AdView adView) {
        manager.adView = adView;
    }

    public static Context d(ADGPlayerAdManager manager) {
        return manager.activity;
    }

    public static VastAd e(ADGPlayerAdManager manager) {
        return manager.ad;
    }

    public static void a(ADGPlayerAdManager manager, ViewGroup container) {
        manager.container = container;
    }

    public static ViewGroup f(ADGPlayerAdManager manager) {
        return manager.container;
    }

    public static void g(ADGPlayerAdManager manager) {
        manager.adView.play();
    }

    public static Application.ActivityLifecycleCallbacks h(ADGPlayerAdManager manager) {
        return manager.lifecycle;
    }

    public static Activity i(ADGPlayerAdManager manager) {
        return manager.activity;
    }

    public static ADGPlayerAdListener j(ADGPlayerAdManager manager) {
        return manager.listener;
    }

    public static Requesting k(ADGPlayerAdManager manager) {
        return manager.requesting;
    }
}
