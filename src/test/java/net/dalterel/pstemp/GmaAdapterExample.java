package net.dalterel.pstemp;

import static net.dalterel.pstemp.Screens.idleUntil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubWebServer;

/**
 * The host's part of Google Mobile Ads mediation, and no more, for the Lorlevik adapters
 * (jp.lorlevik.mediation.gma): with the app started at its launcher, it loads each adapter by class
 * name, passes it its server parameter ("group id,unit id") as the host does, requests a banner
 * (and one with bad ids), an interstitial and a rewarded ad, shows what loaded and prints each
 * callback the adapters send back. Run: mvn -B -q test-compile exec:exec@gma-example
 */
public class GmaAdapterExample {
    static final String ADAPTERS = "jp.lorlevik.mediation.gma.";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            StubWebServer server = StubWebServer.start();
            try {
                GmaAdapterExample.run(System.out);
            } finally {
                server.stop();
            }
        }
    }

    /** Runs the requests on the app's title screen, printing each callback to out. */
    public static void run(PrintStream out) throws Exception {
        Activity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        banner(activity, "1000,2000", out);
        banner(activity, "group,unit", out);
        interstitial(activity, "1000,2001", out);
        rewarded(activity, "1000,2002", out);
    }

    static Object adapter(String name) throws Exception {
        return Class.forName(ADAPTERS + name).getDeclaredConstructor().newInstance();
    }

    static void banner(Activity activity, String parameter, PrintStream out) throws Exception {
        List<View> loaded = new ArrayList<>();
        List<Integer> failed = new ArrayList<>();
        CustomEventBanner banner = (CustomEventBanner) adapter("LorlevikMediationBannerAdAdapter");
        banner.requestBannerAd(activity, new CustomEventBannerListener() {
            public void onAdLoaded(View view) {
                out.println("banner " + parameter + ": loaded");
                loaded.add(view);
            }

            public void onAdFailedToLoad(int errorCode) {
                out.println("banner " + parameter + ": failed to load, error " + errorCode);
                failed.add(errorCode);
            }

            public void onAdClicked() {
                out.println("banner " + parameter + ": clicked");
            }

            public void onAdLeftApplication() {
                out.println("banner " + parameter + ": left application");
            }
        }, parameter, AdSize.BANNER, request(), null);
        idleUntil(() -> !loaded.isEmpty() || !failed.isEmpty());
        if (!loaded.isEmpty()) {
            loaded.get(0).performClick();
        }
        banner.onDestroy();
    }

    static void interstitial(Activity activity, String parameter, PrintStream out) throws Exception {
        List<String> events = new ArrayList<>();
        CustomEventInterstitial interstitial = (CustomEventInterstitial) adapter("LorlevikMediationInterstitialAdAdapter");
        interstitial.requestInterstitialAd(activity, new CustomEventInterstitialListener() {
            public void onAdLoaded() {
                report("loaded");
            }

            public void onAdFailedToLoad(int errorCode) {
                report("failed to load, error " + errorCode);
            }

            public void onAdOpened() {
                report("opened");
            }

            public void onAdClosed() {
                report("closed");
            }

            void report(String event) {
                out.println("interstitial " + parameter + ": " + event);
                events.add(event);
            }
        }, parameter, request(), null);
        idleUntil(() -> !events.isEmpty());
        if (events.contains("loaded")) {
            interstitial.showInterstitial();
            idleUntil(() -> events.contains("closed"));
        }
        interstitial.onDestroy();
    }

    static void rewarded(Activity activity, String parameter, PrintStream out) throws Exception {
        List<String> events = new ArrayList<>();
        Bundle server = new Bundle();
        server.putString("parameter", parameter);
        Adapter adapter = (Adapter) adapter("LorlevikMediationRewardedVideoAdAdapter");
        adapter.initialize(activity, new InitializationCompleteCallback() {
            public void onInitializationSucceeded() {
                out.println("rewarded " + parameter + ": initialized");
            }

            public void onInitializationFailed(String error) {
                out.println("rewarded " + parameter + ": failed to initialize, " + error);
            }
        }, Collections.singletonList(new MediationConfiguration(AdFormat.REWARDED, server)));
        var callback = new MediationRewardedAdCallback() {
            public void onAdOpened() {
                report("opened");
            }

            public void onAdClosed() {
                report("closed");
            }

            public void onVideoStart() {
                report("video start");
            }

            public void onAdFailedToShow(String error) {
                report("failed to show, " + error);
            }

            public void onUserEarnedReward(RewardItem reward) {
                report("reward " + reward.getAmount());
            }

            void report(String event) {
                out.println("rewarded " + parameter + ": " + event);
                events.add(event);
            }
        };
        List<MediationRewardedAd> loaded = new ArrayList<>();
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, server, new Bundle(), false, 0, 0, null),
                new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
                    public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
                        callback.report("loaded");
                        loaded.add(ad);
                        return callback;
                    }

                    public void onFailure(String error) {
                        callback.report("failed to load, " + error);
                    }
                });
        idleUntil(() -> !events.isEmpty());
        if (!loaded.isEmpty()) {
            loaded.get(0).showAd(activity);
            idleUntil(() -> events.contains("closed") || events.contains("failed to show, Faild to show."));
        }
    }

    /** What the host tells a custom event of an ordinary (not test, not child-directed) request. */
    static MediationAdRequest request() {
        return new MediationAdRequest() {
            public boolean isTesting() {
                return false;
            }

            public int taggedForChildDirectedTreatment() {
                return 0;
            }
        };
    }
}
